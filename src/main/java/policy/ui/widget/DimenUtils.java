package policy.ui.widget;

import android.content.Context;

/**
 * Converts dp to pixels with the density of the context given to {@link #init}.
 */
public final class DimenUtils {
    /**
     * Stays 1 until init is called, so dp() then returns its argument unchanged.
     */
    private static float density = 1f;

    private DimenUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp(int value) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5px.
        return Math.round(value * density);
    }
}
