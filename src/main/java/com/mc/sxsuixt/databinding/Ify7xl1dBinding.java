/*
 * Binds the layout ify7xl1d. inflate builds the tree and defers to bind, which looks up eighteen
 * required IDs in order and throws at the first absent one. Otherwise bind hands the views to the
 * private constructor, which stores them in public fields. Some fields carry names unlike their
 * IDs, so check the constructor's mapping before changing either side. getRoot returns the top
 * view, which must be a ConstraintLayout.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class Ify7xl1dBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the ConstraintLayout found under ID cl_pression.
   */
  @NonNull
  public final ConstraintLayout compressionLayout;

  @NonNull
  public final AppCompatImageView picImage;

  @NonNull
  public final AppCompatImageView picImage2;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final AppCompatTextView selectText;

  /**
   * Holds the view found under ID tv_select_size.
   */
  @NonNull
  public final AppCompatTextView picSizeText;

  /**
   * Holds the view found under ID tv_zip, not the one under tv_txt_size.
   */
  @NonNull
  public final AppCompatTextView txtSizeText;

  /**
   * Holds the view found under ID tv_zip_size.
   */
  @NonNull
  public final AppCompatTextView zipText;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, so
   * swapping two TextView or AppCompatTextView arguments would still compile yet bind the wrong
   * views.
   */
  private Ify7xl1dBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clPression, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivPic2, @NonNull LinearLayout llPic, @NonNull SeekBar seekbar,
      @NonNull TextView tvCancle, @NonNull TextView tvOk, @NonNull TextView tvReqDesc,
      @NonNull TextView tvReqTitle, @NonNull AppCompatTextView tvSelect,
      @NonNull AppCompatTextView tvSelectSize, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTxtSize, @NonNull AppCompatTextView tvZip,
      @NonNull AppCompatTextView tvZipSize, @NonNull View view0, @NonNull View view1) {
    this.rootView = rootView;
    this.backButton = back;
    this.compressionLayout = clPression;
    this.picImage = ivPic;
    this.picImage2 = ivPic2;
    this.sizeSeekBar = seekbar;
    this.cancelText = tvCancle;
    this.okText = tvOk;
    this.selectText = tvSelect;
    this.picSizeText = tvSelectSize;
    this.txtSizeText = tvZip;
    this.zipText = tvZipSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ify7xl1dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false yields layout params matching parent without
    // attaching the view. Attachment follows only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ify7xl1d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ify7xl1dBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block to the throw, with id left at the ID that
    // failed. If ll_pic and tv_ok are both absent, the error names ll_pic because it is looked up
    // earlier.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_pression;
      ConstraintLayout clPression = rootView.findViewById(id);
      if (clPression == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      AppCompatImageView ivPic2 = rootView.findViewById(id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_req_desc;
      TextView tvReqDesc = rootView.findViewById(id);
      if (tvReqDesc == null) {
        break missingId;
      }

      id = R.id.tv_req_title;
      TextView tvReqTitle = rootView.findViewById(id);
      if (tvReqTitle == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      AppCompatTextView tvSelectSize = rootView.findViewById(id);
      if (tvSelectSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txt_size;
      AppCompatTextView tvTxtSize = rootView.findViewById(id);
      if (tvTxtSize == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      AppCompatTextView tvZip = rootView.findViewById(id);
      if (tvZip == null) {
        break missingId;
      }

      id = R.id.tv_zip_size;
      AppCompatTextView tvZipSize = rootView.findViewById(id);
      if (tvZipSize == null) {
        break missingId;
      }

      id = R.id.view_0;
      // view_0 and view_1 are looked up as plain View, so any widget type under those IDs
      // satisfies the check.
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is itself a ConstraintLayout.
      return new Ify7xl1dBinding((ConstraintLayout) rootView, back, clPression, ivPic, ivPic2,
          llPic, seekbar, tvCancle, tvOk, tvReqDesc, tvReqTitle, tvSelect, tvSelectSize, tvTitle,
          tvTxtSize, tvZip, tvZipSize, view0, view1);
    }
    // getResourceName turns the failed numeric ID into its package:id/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
