/*
 * Holds one value identifier, marginMedium, as a compile-time int constant.
 */
package app.ui.res;

public final class ValueIds {
  public static final int marginMedium = 2131099710;
}
