package com.android.utils;

import com.app.ui.utils.SettingsStore;

/**
 * The user's login state.
 */
public final class UserUtils {
    private UserUtils() {
    }

    public static final class Session {
        private Session() {
        }

        /** True when a login token is stored. */
        public static boolean isLoggedIn() {
            String token = SettingsStore.INSTANCE.getPrefs().getString("token", "");
            // An empty stored token counts as logged out, the same as no token.
            return token != null && token.length() > 0;
        }
    }
}
