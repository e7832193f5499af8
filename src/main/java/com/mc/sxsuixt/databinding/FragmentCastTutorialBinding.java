/*
 * Holds typed references to the views of the a44akd4h layout, whose root must be a LinearLayout.
 * bind requires app_bar, iv_help_bg and toolbar to be present, in that order, and throws for the
 * first absent one. It exposes the image and the toolbar through public fields. inflate creates
 * the layout and passes its root to bind.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mc.sxsuixt.R;

public final class FragmentCastTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCastTutorialBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivTutorial, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivTutorial = ivTutorial;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by a manual addView after inflating with false. This keeps root as
    // the layout's own root view.
    View root = inflater.inflate(R.layout.a44akd4h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastTutorialBinding bind(@NonNull View rootView) {
    // Each step sets id first, so on a break id names the first view not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_help_bg;
      ImageView ivTutorial = (ImageView) rootView.findViewById(id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCastTutorialBinding((LinearLayout) rootView, appBar, ivTutorial, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
