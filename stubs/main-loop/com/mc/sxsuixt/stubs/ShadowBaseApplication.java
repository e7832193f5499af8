// Stand-in (Robolectric host) for the app's endless main loop: under Robolectric the run drives the main looper.
package com.mc.sxsuixt.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * BaseApplication posts its crash guard, which re-enters Looper.loop() on the main thread for
 * good. Robolectric's main looper is driven by the run itself, so the guard's loop would never give
 * it back: this stand-in records that the guard started instead of looping.
 */
@Implements(className = "com.app.ui.utils.BaseApplication", isInAndroidSdk = false)
public class ShadowBaseApplication extends ShadowApplication {
    /** True once the crash guard posted at start-up has run. */
    public static volatile boolean mainLoopStarted;

    @Implementation
    protected static void startMainLoop() {
        mainLoopStarted = true;
    }
}
