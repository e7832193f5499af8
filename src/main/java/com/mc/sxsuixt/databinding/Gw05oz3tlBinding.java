/*
 * Wraps the inflated layout gw05oz3tl in a typed holder. inflate builds the view tree and hands it
 * to bind, which looks up each of eight required child views by ID. bind then passes the views to
 * the private constructor, so every public field is set once and is never null. getRoot gives
 * callers the top view to attach or show. bind throws on the first ID it cannot find, so an
 * instance exists only for a tree holding all eight IDs.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class Gw05oz3tlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivColorIcon;

  @NonNull
  public final SeekBar seekbarSpeedB;

  @NonNull
  public final SeekBar seekbarSpeedG;

  @NonNull
  public final SeekBar seekbarSpeedR;

  @NonNull
  public final AppCompatTextView tvCancle;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final EditText viewEd;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private Gw05oz3tlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView __tvCustom__,
      @NonNull AppCompatImageView ivColorIcon, @NonNull SeekBar seekbarSpeedB,
      @NonNull SeekBar seekbarSpeedG, @NonNull SeekBar seekbarSpeedR,
      @NonNull AppCompatTextView tvCancle, @NonNull AppCompatTextView tvOk,
      @NonNull EditText viewEd) {
    this.rootView = rootView;
    this.ivColorIcon = ivColorIcon;
    this.seekbarSpeedB = seekbarSpeedB;
    this.seekbarSpeedG = seekbarSpeedG;
    this.seekbarSpeedR = seekbarSpeedR;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
    this.viewEd = viewEd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Gw05oz3tlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params that suit the
    // parent without adding the view. The add happens below only on request, and a true flag needs
    // a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.gw05oz3tl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Gw05oz3tlBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the ID that failed. If both iv_color_icon and tv_ok are
    // absent, the error names iv_color_icon because it is looked up first.
    missingId: {
      id = R.id.__tv_Custom__;
      TextView __tvCustom__ = rootView.findViewById(id);
      if (__tvCustom__ == null) {
        break missingId;
      }

      id = R.id.iv_color_icon;
      AppCompatImageView ivColorIcon = rootView.findViewById(id);
      if (ivColorIcon == null) {
        break missingId;
      }

      id = R.id.seekbar_speed_b;
      SeekBar seekbarSpeedB = rootView.findViewById(id);
      if (seekbarSpeedB == null) {
        break missingId;
      }

      id = R.id.seekbar_speed_g;
      SeekBar seekbarSpeedG = rootView.findViewById(id);
      if (seekbarSpeedG == null) {
        break missingId;
      }

      id = R.id.seekbar_speed_r;
      SeekBar seekbarSpeedR = rootView.findViewById(id);
      if (seekbarSpeedR == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      AppCompatTextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_ed;
      EditText viewEd = rootView.findViewById(id);
      if (viewEd == null) {
        break missingId;
      }

      // The cast requires the view given to bind to itself be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new Gw05oz3tlBinding((ConstraintLayout) rootView, __tvCustom__, ivColorIcon,
          seekbarSpeedB, seekbarSpeedG, seekbarSpeedR, tvCancle, tvOk, viewEd);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
