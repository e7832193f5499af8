package shared.theme.core;

/**
 * The app's colours under the name the shared views read them by.
 */
public final class Colors {
    public static final int progress = com.mc.sxsuixt.R.color.progress;
}
