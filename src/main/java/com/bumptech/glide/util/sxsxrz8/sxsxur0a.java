package com.bumptech.glide.util.sxsxrz8;

import androidx.annotation.NonNull;

/**
 * Tracks whether a resource has been released.
 */
public abstract class sxsxur0a {

  /**
   * Returns a fresh tracker that starts out not released.
   */
  @NonNull
  public static sxsxur0a sxsxsbx90() {
    return new sxsxtJ8D();
  }

  /**
   * The private constructor limits subclasses to the nested class, so the factory is the only way
   * to get an instance.
   */
  private sxsxur0a() {
  }

  abstract void sxsxBnpnA(boolean released);

  /** @throws IllegalStateException if the resource has already been released. */
  public abstract void sxsxt4yd5();

  private static class sxsxtJ8D extends sxsxur0a {

    /**
     * Volatile so a release set on one thread is seen by checks on another.
     */
    private volatile boolean sxsxsbx90;

    @Override
    public void sxsxBnpnA(boolean released) {
      this.sxsxsbx90 = released;
    }

    @Override
    public void sxsxt4yd5() {
      // Throws once released has been set true; setting it back to false makes the check pass
      // again.
      if (sxsxsbx90) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
