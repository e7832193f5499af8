/*
 * Implements ViewBinding for a ConstraintLayout root, with getRoot returning whatever the rootView
 * field currently holds.
 */
package com.mc.sxsuixt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class O7r0j48wBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
