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

/**
 * Binding for the home screen: banner image, two clickable rows, two lists and the record text.
 * Both icon images are required but not kept as fields.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llMonitor;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvWallpapers;

  @NonNull
  public final TextView tvRecord;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivMonitor, @NonNull ImageView ivView, @NonNull LinearLayout llMonitor,
      @NonNull LinearLayout llView, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvWallpapers, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llMonitor = llMonitor;
    this.llView = llView;
    this.rvCategories = rvCategories;
    this.rvWallpapers = rvWallpapers;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root is bound directly.
    View root = inflater.inflate(R.layout.af10s7, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Eight views are required. The first one not found ends the lookup, and its id goes into the
    // exception.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // These two icons only need to exist; the binding does not store them.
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
      LinearLayout llMonitor = (LinearLayout) rootView.findViewById(id);
      if (llMonitor == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = (LinearLayout) rootView.findViewById(id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = (RecyclerView) rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_wallpapers;
      RecyclerView rvWallpapers = (RecyclerView) rootView.findViewById(id);
      if (rvWallpapers == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new HomeBinding((ConstraintLayout) rootView, ivBanner, ivMonitor, ivView, llMonitor,
          llView, rvCategories, rvWallpapers, tvRecord);
    }
    // The resource name comes from the id left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
