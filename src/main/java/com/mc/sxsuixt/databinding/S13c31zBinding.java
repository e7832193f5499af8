/*
 * Implements ViewBinding for a LinearLayout root, with getRoot returning the rootView field as it
 * stands.
 */
package com.mc.sxsuixt.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class S13c31zBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
