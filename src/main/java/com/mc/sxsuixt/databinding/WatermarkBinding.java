/*
 * Binds the views of a watermark editing layout: image frames, a custom WatermarkView, three
 * SeekBars, spacing and colour options, confirm and cancel texts, and a text input. inflate builds
 * the layout, optionally attaches it, and hands the root to bind. bind looks up thirty IDs in a
 * fixed order and throws on the first absent one before the constructor runs. The constructor
 * receives the root and all thirty views but keeps nineteen of them as public fields. The others
 * are only checked for presence. The root is cast to ConstraintLayout, so the layout must have one
 * at the top.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.mc.sxsuixt.widget.WatermarkView;

public final class WatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final SeekBar angleSeekBar;

  @NonNull
  public final ConstraintLayout compressionLayout;

  /**
   * Bound from the ID tv_cancle, which bind looks up as a plain TextView.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final FrameLayout picFrame;

  @NonNull
  public final AppCompatImageView picImage;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final TextView okText;

  @NonNull
  public final AppCompatTextView selectText;

  @NonNull
  public final AppCompatTextView selectAgainText;

  @NonNull
  public final AppCompatTextView spaceBigText;

  @NonNull
  public final AppCompatTextView spaceNormalText;

  @NonNull
  public final AppCompatTextView spaceSmallText;

  /**
   * The only field whose name differs from its constructor parameter: it is filled from viewEd,
   * the EditText bind finds at view_ed.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final AppCompatTextView waterColorText;

  /**
   * Bound from iv_water; the layout must declare this custom class at that ID, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WatermarkView watermarkView;

  @NonNull
  public final FrameLayout waterColorFrame;

  /**
   * Takes the root plus thirty views in bind's lookup order; headerImage, picCopyImage,
   * textSpaceLayout, reqDescText, reqTitleText, titleText, waterAlphaText, waterAngleText,
   * waterSizeText, view0 and view1 are accepted but not stored, leaving nineteen view fields.
   */
  private WatermarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout compressionLayout, @NonNull FrameLayout picFrame,
      @NonNull FrameLayout waterColorFrame, @NonNull ImageView headerImage,
      @NonNull AppCompatImageView picImage, @NonNull AppCompatImageView picCopyImage,
      @NonNull WatermarkView watermarkView, @NonNull LinearLayout textSpaceLayout,
      @NonNull ImageView saveButton, @NonNull SeekBar alphaSeekBar, @NonNull SeekBar angleSeekBar,
      @NonNull SeekBar sizeSeekBar, @NonNull TextView cancelText, @NonNull TextView okText,
      @NonNull TextView reqDescText, @NonNull TextView reqTitleText,
      @NonNull AppCompatTextView selectText, @NonNull AppCompatTextView selectAgainText,
      @NonNull AppCompatTextView spaceBigText, @NonNull AppCompatTextView spaceNormalText,
      @NonNull AppCompatTextView spaceSmallText, @NonNull TextView titleText,
      @NonNull AppCompatTextView waterAlphaText, @NonNull AppCompatTextView waterAngleText,
      @NonNull AppCompatTextView waterColorText, @NonNull AppCompatTextView waterSizeText,
      @NonNull View view0, @NonNull View view1, @NonNull EditText viewEd) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.alphaSeekBar = alphaSeekBar;
    this.angleSeekBar = angleSeekBar;
    this.compressionLayout = compressionLayout;
    this.cancelText = cancelText;
    this.picFrame = picFrame;
    this.picImage = picImage;
    this.saveButton = saveButton;
    this.sizeSeekBar = sizeSeekBar;
    this.okText = okText;
    this.selectText = selectText;
    this.selectAgainText = selectAgainText;
    this.spaceBigText = spaceBigText;
    this.spaceNormalText = spaceNormalText;
    this.spaceSmallText = spaceSmallText;
    // viewEd is stored under the name textInput, so callers reach the view_ed EditText only
    // through this field.
    this.textInput = viewEd;
    this.waterColorText = waterColorText;
    this.watermarkView = watermarkView;
    this.waterColorFrame = waterColorFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root, which bind needs; a
    // non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.ywewmb0g, parent, false);
    // parent is used only on this branch: with attachToParent false a null parent is fine, and
    // with it true a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached to the parent before bind runs, so a missing ID leaves it attached when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static WatermarkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which after a break is the one that failed, for the
    // error message below.
    int id;
    // A failed lookup breaks out of this labeled block, and success returns from within it, so
    // only a missing view reaches the code after the block.
    missingId: {
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // cl_pression is looked up as a ConstraintLayout; a view of another class at that ID throws
      // ClassCastException on assignment, not the missing-view error.
      id = R.id.cl_pression;
      ConstraintLayout compressionLayout = rootView.findViewById(id);
      if (compressionLayout == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      FrameLayout picFrame = rootView.findViewById(id);
      if (picFrame == null) {
        break missingId;
      }

      id = R.id.fl_water_color;
      FrameLayout waterColorFrame = rootView.findViewById(id);
      if (waterColorFrame == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.iv_pic_copy;
      AppCompatImageView picCopyImage = rootView.findViewById(id);
      if (picCopyImage == null) {
        break missingId;
      }

      // The lookup is typed as WatermarkView, so this is where a class mismatch at iv_water would
      // surface.
      id = R.id.iv_water;
      WatermarkView watermarkView = rootView.findViewById(id);
      if (watermarkView == null) {
        break missingId;
      }

      id = R.id.ll_text_space;
      LinearLayout textSpaceLayout = rootView.findViewById(id);
      if (textSpaceLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar alphaSeekBar = rootView.findViewById(id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_angle;
      SeekBar angleSeekBar = rootView.findViewById(id);
      if (angleSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_size;
      SeekBar sizeSeekBar = rootView.findViewById(id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_req_desc;
      TextView reqDescText = rootView.findViewById(id);
      if (reqDescText == null) {
        break missingId;
      }

      id = R.id.tv_req_title;
      TextView reqTitleText = rootView.findViewById(id);
      if (reqTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tv_select_again;
      AppCompatTextView selectAgainText = rootView.findViewById(id);
      if (selectAgainText == null) {
        break missingId;
      }

      id = R.id.tv_space_big;
      AppCompatTextView spaceBigText = rootView.findViewById(id);
      if (spaceBigText == null) {
        break missingId;
      }

      id = R.id.tv_space_normal;
      AppCompatTextView spaceNormalText = rootView.findViewById(id);
      if (spaceNormalText == null) {
        break missingId;
      }

      id = R.id.tv_space_small;
      AppCompatTextView spaceSmallText = rootView.findViewById(id);
      if (spaceSmallText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_water_alpha;
      AppCompatTextView waterAlphaText = rootView.findViewById(id);
      if (waterAlphaText == null) {
        break missingId;
      }

      id = R.id.tv_water_angle;
      AppCompatTextView waterAngleText = rootView.findViewById(id);
      if (waterAngleText == null) {
        break missingId;
      }

      id = R.id.tv_water_color;
      AppCompatTextView waterColorText = rootView.findViewById(id);
      if (waterColorText == null) {
        break missingId;
      }

      id = R.id.tv_water_size;
      AppCompatTextView waterSizeText = rootView.findViewById(id);
      if (waterSizeText == null) {
        break missingId;
      }

      // view_0 and view_1 are typed as plain View, so any view class passes; only their presence
      // is checked, and neither is stored.
      id = R.id.view_0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // view_ed is the last ID checked; it fails only after all twenty-nine earlier views were
      // found.
      id = R.id.view_ed;
      EditText viewEd = rootView.findViewById(id);
      if (viewEd == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root type throws ClassCastException
      // here even after all thirty lookups pass.
      return new WatermarkBinding((ConstraintLayout) rootView, backButton, compressionLayout,
          picFrame, waterColorFrame, headerImage, picImage, picCopyImage, watermarkView,
          textSpaceLayout, saveButton, alphaSeekBar, angleSeekBar, sizeSeekBar, cancelText, okText,
          reqDescText, reqTitleText, selectText, selectAgainText, spaceBigText, spaceNormalText,
          spaceSmallText, titleText, waterAlphaText, waterAngleText, waterColorText, waterSizeText,
          view0, view1, viewEd);
    }
    // getResourceName maps the saved numeric ID back to its package:type/name form, for example
    // ...:id/seekbar_size when that SeekBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named, because the lookups stop at the first null and later
    // views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
