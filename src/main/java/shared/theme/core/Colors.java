package shared.theme.core;

import com.mc.sxsuixt.R;

/**
 * Theme colours.
 */
public final class Colors {
  public static final int progress = R.color.progress;
}
