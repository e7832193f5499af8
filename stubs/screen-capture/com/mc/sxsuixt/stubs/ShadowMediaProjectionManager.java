// Stand-in (Robolectric host) for the system's screen capture: a granted consent gives a projection of the app's own window.
package com.mc.sxsuixt.stubs;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The consent screen is answered by the run (RESULT_OK and a result Intent); for that answer the
 * system hands out a projection, which here is a {@link ScreenMirror}. Any other answer gets none.
 */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {
    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        // The Intent's contents are ignored, unlike the system, which reads the grant from them.
        return new MediaProjection(RuntimeEnvironment.getApplication(), new ScreenMirror());
    }
}
