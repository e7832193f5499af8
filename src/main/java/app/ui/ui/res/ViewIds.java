/*
 * Holds the view identifiers used across the calendar and dialog screens, one static final int per
 * view. They are compile-time constants, so every class that reads them holds its own copy of the
 * value. Another class, app.ui.res.ViewIds, has the same simple name, so a file that needs both
 * must refer to at least one of them by its fully qualified name.
 */
package app.ui.ui.res;

/**
 * Every field is public and final, and the class has no instance members, so it only supplies
 * constants and is never meant to hold state.
 */
public final class ViewIds {
  public static final int buttonCancel = 2131362110;

  public static final int titleText = 2131362345;

  public static final int buttonOk = 2131362113;

  public static final int bodyText = 2131362002;

  public static final int recyclerList = 2131362610;

  public static final int headerRow = 2131362335;

  public static final int buttonNext = 2131362111;

  public static final int footerBar = 2131362555;

  public static final int progressBar = 2131362597;

  public static final int tabLayout = 2131362580;

  public static final int buttonBack = 2131362140;

  public static final int yearPicker = 2131362540;

  public static final int weekRow = 2131362369;

  public static final int monthLabel = 2131362538;

  public static final int dayGrid = 2131362609;

  public static final int dateCell = 2131362534;

  public static final int selectionBar = 2131362557;

  public static final int imageView = 2131362153;

  public static final int toggleButton = 2131362577;

  public static final int checkBox = 2131362608;

  public static final int dialogRoot = 2131362636;

  public static final int weekdayLabel = 2131362366;

  public static final int rootView = 2131362109;

  public static final int spinnerView = 2131362338;

  public static final int calendarView = 2131362562;

  public static final int dayLabel = 2131362367;

  public static final int headerTitle = 2131362582;

  public static final int contentView = 2131361936;

  public static final int emptyView = 2131362007;
}
