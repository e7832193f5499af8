/*
 * Holds typed references to the views of the af10s7 layout, whose root must be a ConstraintLayout.
 * inflate creates the layout and hands its root to bind. bind looks up eight child views by ID in
 * a fixed order and throws on the first one absent. The found views go to the private constructor,
 * which copies them into the public fields.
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

import com.mc.sxsuixt.R;

public final class Af10s7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView quickCastEntry;

  @NonNull
  public final LinearLayout monitorSelectEntry;

  @NonNull
  public final LinearLayout castTutorialEntry;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final TextView recordEntry;

  private Af10s7Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView quickCastEntry,
      @NonNull ImageView ivMonitor, @NonNull ImageView ivView, @NonNull LinearLayout monitorSelectEntry,
      @NonNull LinearLayout castTutorialEntry, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvWallpaper, @NonNull TextView recordEntry) {
    this.rootView = rootView;
    this.quickCastEntry = quickCastEntry;
    this.monitorSelectEntry = monitorSelectEntry;
    this.castTutorialEntry = castTutorialEntry;
    this.rvCategory = rvCategory;
    this.rvWallpaper = rvWallpaper;
    this.recordEntry = recordEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Af10s7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's own root rather than the
    // parent. When asked, attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.af10s7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Af10s7Binding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup breaks out of the labeled
    // block, the code after it can report which view was missing.
    int id;
    missingId: {
      // The view with ID iv_banner becomes quickCastEntry. Later lookups map ll_monitor to
      // monitorSelectEntry, ll_view to castTutorialEntry, rv_categories to rvCategory,
      // rv_wallpapers to rvWallpaper and tv_record to recordEntry.
      id = R.id.iv_banner;
      ImageView quickCastEntry = (ImageView) rootView.findViewById(id);
      if (quickCastEntry == null) {
        break missingId;
      }

      id = R.id.iv_monitor;
      ImageView ivMonitor = (ImageView) rootView.findViewById(id);
      if (ivMonitor == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = (ImageView) rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ll_monitor;
      LinearLayout monitorSelectEntry = (LinearLayout) rootView.findViewById(id);
      if (monitorSelectEntry == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout castTutorialEntry = (LinearLayout) rootView.findViewById(id);
      if (castTutorialEntry == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategory = (RecyclerView) rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_wallpapers;
      RecyclerView rvWallpaper = (RecyclerView) rootView.findViewById(id);
      if (rvWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView recordEntry = (TextView) rootView.findViewById(id);
      if (recordEntry == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new Af10s7Binding((ConstraintLayout) rootView, quickCastEntry, ivMonitor, ivView, monitorSelectEntry,
          castTutorialEntry, rvCategory, rvWallpaper, recordEntry);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry. For example,
    // a layout lacking tv_record is reported by that name after the seven earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
