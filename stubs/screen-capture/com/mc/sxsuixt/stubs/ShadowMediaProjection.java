// Stand-in (Robolectric host) for the system's screen capture: a projection's virtual display shows the app's window.
package com.mc.sxsuixt.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.projection.MediaProjection;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The platform's own createVirtualDisplay runs (its checks, the display); the system then mirrors
 * the screen into the display's surface, which {@link ScreenMirror} does here.
 */
@Implements(MediaProjection.class)
public class ShadowMediaProjection {
    @RealObject
    private MediaProjection realProjection;

    @Implementation
    protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder,
            VirtualDisplay.Callback callback, Handler handler) {
        VirtualDisplay display = reflector(MediaProjectionReflector.class, realProjection)
                .createVirtualDisplay(builder, callback, handler);
        // The cast works only for a projection made by ShadowMediaProjectionManager; the platform
        // mirrors any projection's display.
        if (display != null && display.getSurface() != null) {
            ((ScreenMirror) realProjection.getProjection()).mirrorInto(display.getSurface());
        }
        return display;
    }

    @ForType(MediaProjection.class)
    interface MediaProjectionReflector {
        @Direct
        VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder,
                VirtualDisplay.Callback callback, Handler handler);
    }
}
