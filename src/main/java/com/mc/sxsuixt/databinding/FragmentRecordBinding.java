/*
 * Binds a LinearLayout-rooted record list screen to three public fields: an empty-state
 * LinearLayout, a RecyclerView and a Toolbar. inflate builds the tree unattached, optionally adds
 * it to the parent, then delegates to bind. bind requires five ids, including an app bar and a
 * title TextView that are not stored, and throws naming the first absent one. A successful bind
 * therefore means the whole expected hierarchy exists, not just the three exposed views.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mc.sxsuixt.R;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recordsRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recordsRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recordsRecycler = recordsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachment is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.wjsp8hy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so an absent app_bar is reported before any other missing
      // view, even when the exposed views are also absent.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView recordsRecycler = rootView.findViewById(id);
      if (recordsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root element has that type; any other root
      // fails here.
      return new FragmentRecordBinding((LinearLayout) rootView, appBar, emptyLayout, recordsRecycler, toolbar,
          tvTitle);
    }
    // The exception names the missing view by its resource name, taken from the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
