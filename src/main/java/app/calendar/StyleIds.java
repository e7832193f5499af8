/*
 * Holds named integer style identifiers as static final int constants. Because each is a
 * compile-time constant, Java copies its value into every class that reads it, so changing a value
 * means recompiling those classes too.
 */
package app.calendar;

public final class StyleIds {
  public static final int styleDialog = 2131886089;

  public static final int styleTitle = 2131886097;

  public static final int styleButton = 2131886091;

  public static final int styleCard = 2131886084;

  public static final int styleHeader = 2131886094;

  public static final int styleLink = 2131886090;

  public static final int styleOutline = 2131886092;

  public static final int styleFooter = 2131886093;

  public static final int styleDefault = 2131886087;

  public static final int styleMenu = 2131886095;

  public static final int styleBase = 2131886081;

  public static final int styleTheme = 2131886086;
}
