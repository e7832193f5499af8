/*
 * Holds one layout identifier, sheetLayout, as a compile-time int constant.
 */
package app.design.res.res;

public final class AltLayoutIds {
  public static final int sheetLayout = 2131558498;
}
