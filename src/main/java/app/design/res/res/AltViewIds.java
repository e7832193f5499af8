/*
 * Holds five view identifiers as int constants, which are inlined into every class that uses them.
 */
package app.design.res.res;

public final class AltViewIds {
  public static final int buttonRow = 2131362356;

  public static final int labelText = 2131362353;

  public static final int iconView = 2131362355;

  public static final int tickMark = 2131362352;

  public static final int indicator = 2131362354;
}
