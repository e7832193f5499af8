/*
 * Holds four drawable identifiers, named for icons, as compile-time int constants.
 */
package app.ui.res;

public final class DrawableIds {
  public static final int iconArrow = 2130837505;

  public static final int iconClose = 2130837507;

  public static final int iconAdd = 2130837504;

  public static final int iconEdit = 2130837506;
}
