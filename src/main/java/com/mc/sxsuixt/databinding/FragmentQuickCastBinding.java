/*
 * Looks up the views of one screen layout by ID and keeps them in final fields, so fragment code
 * can use them without calling findViewById itself. inflate builds the layout, optionally adds it
 * to a parent, and passes it to bind. bind resolves each required view in a fixed order and
 * throws, naming the first absent ID, before any binding object exists. The app bar, content card
 * and title text are checked for presence and passed to the constructor but are not kept. bind
 * casts the root to ConstraintLayout, so the layout root must be one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mc.sxsuixt.R;

public final class FragmentQuickCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView castUrlText;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final ImageView idleBackground;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tutorialText;

  /**
   * Receives the root plus all thirteen views bind found, in bind's lookup order, and stores ten
   * of them; appBar, contentCard and titleText are accepted but dropped, so callers cannot reach
   * them afterwards.
   */
  private FragmentQuickCastBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView actionButton, @NonNull TextView copyButton, @NonNull CardView contentCard,
      @NonNull ImageView idleBackground, @NonNull ImageView statusIcon,
      @NonNull TextView tutorialText, @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout stepsLayout, @NonNull Toolbar toolbar, @NonNull TextView castUrlText,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.castUrlText = castUrlText;
    this.copyButton = copyButton;
    this.idleBackground = idleBackground;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.stepsLayout = stepsLayout;
    this.toolbar = toolbar;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself rather than the
    // parent, while a non-null parent still supplies the LayoutParams built for that root.
    View root = inflater.inflate(R.layout.z1lk6r, parent, false);
    // parent is dereferenced only on this branch, so a null parent works when attachToParent is
    // false and throws NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickCastBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that came
    // back null.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, and
    // full success returns from inside it, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.iv_idle_bg;
      ImageView idleBackground = rootView.findViewById(id);
      if (idleBackground == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // The iv_tutorial ID is read as a TextView; if the layout puts another view class at that
      // ID, the assignment throws ClassCastException instead of the missing-view error.
      id = R.id.iv_tutorial;
      TextView tutorialText = rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      LinearLayout stepsLayout = rootView.findViewById(id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cast_url;
      TextView castUrlText = rootView.findViewById(id);
      if (castUrlText == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here even though every lookup passed.
      return new FragmentQuickCastBinding((ConstraintLayout) rootView, appBar, actionButton, copyButton,
          contentCard, idleBackground, statusIcon, tutorialText, statusLayout, stepsLayout, toolbar,
          castUrlText, statusText, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so an absent btn_copy
    // is reported as ...:id/btn_copy rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups stop at the first null and later
    // IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
