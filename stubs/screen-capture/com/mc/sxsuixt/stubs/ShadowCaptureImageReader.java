// Stand-in (Robolectric host) for the system's screen capture: the frame reader the virtual display feeds.
package com.mc.sxsuixt.stubs;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's native ImageReader with one repair: its acquire hands out an image even when no
 * new frame is queued, so the platform's acquireLatestImage (acquire until none is left, closing
 * the older ones) never returns. The mirror queues one frame per callback, so the latest image is
 * the next one.
 */
@Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true,
        shadowPicker = ShadowCaptureImageReader.Picker.class)
public class ShadowCaptureImageReader extends ShadowNativeImageReader {
    @RealObject
    private ImageReader reader;

    @Implementation(minSdk = 35)
    protected static void __staticInitializer__() {
        ShadowNativeImageReader.__staticInitializer__();
    }

    @Implementation
    @Override
    protected Surface getSurface() {
        ReflectionHelpers.setField(ShadowNativeImageReader.class, this, "realImageReader", reader);
        return super.getSurface();
    }

    /**
     * Older queued frames are not skipped here, unlike the platform, which closes all but the
     * newest image.
     */
    @Implementation
    protected Image acquireLatestImage() {
        return reader.acquireNextImage();
    }

    /** Native graphics runs use this reader, legacy ones Robolectric's own. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowImageReader.class, ShadowCaptureImageReader.class);
        }
    }
}
