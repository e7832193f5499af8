/*
 * Binds a ConstraintLayout-rooted screen holding a back image, a bottom RecyclerView, a title, a
 * bottom LinearLayout and a ViewPager2 to typed fields. inflate creates the tree unattached,
 * optionally adds it to the parent, then passes the root to bind. bind checks five ids in order
 * and throws on the first one it does not find. Four of the found views are kept as public fields,
 * but the bottom LinearLayout must also be present for binding to succeed.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mc.sxsuixt.R;

public final class FragmentQrCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  private FragmentQrCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvBottom, @NonNull TextView title, @NonNull LinearLayout vBottom,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backImage = back;
    this.bottomRecycler = rvBottom;
    this.titleText = title;
    this.pager = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which is what bind expects; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.qv5pgib18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several are absent: if
      // both back and title are missing, back is reported.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = rootView.findViewById(id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayout vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; a layout with a different
      // root type throws ClassCastException here.
      return new FragmentQrCreateBinding((ConstraintLayout) rootView, back, rvBottom, title, vBottom,
          viewPager2);
    }
    // Turns the failing numeric id into its readable resource name, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
