/*
 * Holds two margin identifiers, marginLarge and marginSmall, as int constants.
 */
package app.ui.ui.res;

public final class SmallValueIds {
  public static final int marginLarge = 2131099924;

  public static final int marginSmall = 2131099774;
}
