/*
 * Holds a LinearLayout root and returns it from getRoot, the one method ViewBinding declares.
 */
package com.mc.sxsuixt.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Hfogt3ysBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
