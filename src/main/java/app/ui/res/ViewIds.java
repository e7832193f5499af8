/*
 * Holds one view identifier, toolbar, as a compile-time int constant.
 */
package app.ui.res;

public final class ViewIds {
  public static final int toolbar = 2131362137;
}
