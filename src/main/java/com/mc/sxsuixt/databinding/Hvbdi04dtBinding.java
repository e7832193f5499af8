/*
 * Binds the layout hvbdi04dt. inflate creates the view tree, and bind finds each of seventeen
 * required views by ID in a fixed order. The private constructor then copies them into public
 * fields, several under names that differ from their IDs. Any absent ID stops binding with an
 * exception naming the first missing one, so a returned instance never holds a null field. The
 * root returned by getRoot must be a ConstraintLayout.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class Hvbdi04dtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the view found under ID edit_qr_title.
   */
  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView qrIcon;

  @NonNull
  public final ImageView styleIcon;

  /**
   * The RecyclerView found under rv_style; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bottomStyleText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView qrText;

  @NonNull
  public final TextView saveText;

  /**
   * Holds the view found under ID tv_text_num.
   */
  @NonNull
  public final TextView textCountText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the ConstraintLayout found under ID v_bottom_text.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Parameter names follow the layout IDs while the fields use other names, and these assignments
   * are where the two are matched. Check the mapping here before renaming either side.
   */
  private Hvbdi04dtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull EditText editQrTitle, @NonNull ImageView ivClear, @NonNull ImageView ivCollect,
      @NonNull ImageView ivEdit, @NonNull ImageView ivQr, @NonNull ImageView ivStyle,
      @NonNull RecyclerView rvStyle, @NonNull TextView title, @NonNull TextView tvBottomStyle,
      @NonNull TextView tvBottomText, @NonNull TextView tvQrText, @NonNull TextView tvSave,
      @NonNull TextView tvTextNum, @NonNull TextView tvTime,
      @NonNull ConstraintLayout vBottomText, @NonNull ConstraintLayout vTime) {
    this.rootView = rootView;
    this.backButton = back;
    this.titleEdit = editQrTitle;
    this.clearIcon = ivClear;
    this.collectIcon = ivCollect;
    this.editIcon = ivEdit;
    this.qrIcon = ivQr;
    this.styleIcon = ivStyle;
    this.styleList = rvStyle;
    this.titleText = title;
    this.bottomStyleText = tvBottomStyle;
    this.bottomText = tvBottomText;
    this.qrText = tvQrText;
    this.saveText = tvSave;
    this.textCountText = tvTextNum;
    this.timeText = tvTime;
    this.bottomLayout = vBottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Hvbdi04dtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the inflater still derives layout params
    // from parent. The view is added below only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hvbdi04dt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hvbdi04dtBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block straight to the throw, with id holding the ID that
    // failed. If iv_qr and tv_save are both missing, the message names iv_qr because it comes
    // first in the order.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit_qr_title;
      EditText editQrTitle = rootView.findViewById(id);
      if (editQrTitle == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = rootView.findViewById(id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.rv_style;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the layout.
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom_style;
      TextView tvBottomStyle = rootView.findViewById(id);
      if (tvBottomStyle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_qr_text;
      TextView tvQrText = rootView.findViewById(id);
      if (tvQrText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_bottom_text;
      ConstraintLayout vBottomText = rootView.findViewById(id);
      if (vBottomText == null) {
        break missingId;
      }

      id = R.id.v_time;
      ConstraintLayout vTime = rootView.findViewById(id);
      if (vTime == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new Hvbdi04dtBinding((ConstraintLayout) rootView, back, editQrTitle, ivClear,
          ivCollect, ivEdit, ivQr, ivStyle, rvStyle, title, tvBottomStyle, tvBottomText,
          tvQrText, tvSave, tvTextNum, tvTime, vBottomText, vTime);
    }
    // getResourceName converts the failed numeric ID into its package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
