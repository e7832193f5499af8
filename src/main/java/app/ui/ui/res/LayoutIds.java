/*
 * Holds eleven layout identifiers as static final int constants. Java inlines each value into the
 * classes that read it, so when a value changes, those readers must be recompiled to see the new
 * number.
 */
package app.ui.ui.res;

public final class LayoutIds {
  public static final int calendarLayout = 2131558449;

  public static final int monthLayout = 2131558451;

  public static final int weekLayout = 2131558446;

  public static final int pickerLayout = 2131558493;

  public static final int dayLayout = 2131558450;

  public static final int headerLayout = 2131558452;

  public static final int footerLayout = 2131558488;

  public static final int rowLayout = 2131558448;

  public static final int itemLayout = 2131558587;

  public static final int mainLayout = 2131558445;

  public static final int popupLayout = 2131558447;
}
