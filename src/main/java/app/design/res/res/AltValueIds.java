/*
 * Holds two spacing identifiers, gapLarge and gapSmall, as int constants.
 */
package app.design.res.res;

public final class AltValueIds {
  public static final int gapLarge = 2131166029;

  public static final int gapSmall = 2131166028;
}
