package com.bumptech.glide.util.sxsxrz8;

/**
 * No-op tracing hooks.
 */
public final class sxsxtJ8D {

  /**
   * Every method here does nothing, so calls to them carry no cost or side effect.
   */
  public static void sxsxBnpnA(String label, Object arg) {
    // Do nothing.
  }

  public static void sxsxfMkfv() {
    // Do nothing.
  }

  public static void sxsxsbx90(String label) {
    // Do nothing.
  }

  public static void sxsxt4yd5(String label, Object arg1, Object arg2, Object arg3) {
    // Do nothing.
  }
}
