/*
 * Binds a ConstraintLayout-rooted image screen to public fields: a back image, a CutScaleView, a
 * ZoomImageView, a watermark-copy image and a save button. inflate builds the tree unattached,
 * optionally adds it to the parent, then calls bind. bind checks seven ids in a fixed order,
 * including iv_water and tv_title, which are required but not stored, and throws naming the first
 * one missing. A successful instance therefore guarantees every exposed field is non-null and that
 * the full expected hierarchy was found.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;
import com.mc.sxsuixt.widget.CutScaleView;
import com.mc.sxsuixt.widget.ZoomImageView;

public final class OgdrzmpwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CutScaleView csView;

  @NonNull
  public final ZoomImageView ivPic;

  @NonNull
  public final AppCompatImageView ivWaterCopy;

  @NonNull
  public final ImageView saveBtn;

  private OgdrzmpwBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CutScaleView csView, @NonNull ZoomImageView ivPic,
      @NonNull AppCompatImageView ivWater, @NonNull AppCompatImageView ivWaterCopy,
      @NonNull ImageView saveBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.csView = csView;
    this.ivPic = ivPic;
    this.ivWaterCopy = ivWaterCopy;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OgdrzmpwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.ogdrzmpw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OgdrzmpwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if cs_view and save_btn are both absent,
      // cs_view is named, since it is checked earlier.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cs_view;
      CutScaleView csView = rootView.findViewById(id);
      if (csView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ZoomImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // iv_water and iv_water_copy are separate ids, and each must be present; finding one does
      // not satisfy the other.
      id = R.id.iv_water;
      AppCompatImageView ivWater = rootView.findViewById(id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.iv_water_copy;
      AppCompatImageView ivWaterCopy = rootView.findViewById(id);
      if (ivWaterCopy == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException here.
      return new OgdrzmpwBinding((ConstraintLayout) rootView, back, csView, ivPic, ivWater,
          ivWaterCopy, saveBtn, tvTitle);
    }
    // Resolves the last id tried into its resource name, so the message names the exact view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
