// Stand-in (Robolectric host) for the system's screen capture: the projection that mirrors the app's window.
package com.mc.sxsuixt.stubs;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.Collection;

/**
 * A granted screen projection. Like the system's compositor it sends a frame about every 100 ms
 * (real time) into the virtual display's surface: the resumed activity's window drawn on the main
 * thread, scaled to the surface, so the app's ImageReader gets what the screen shows (through the
 * surface's hardware canvas: Robolectric's software lock gives an empty canvas). It stops when the
 * projection is stopped or the surface goes away.
 */
public class ScreenMirror extends IMediaProjection.Default {
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running = true;
    private volatile boolean framePending;

    /**
     * The callback is ignored, so stop() never reaches the app's MediaProjection.Callback.onStop,
     * unlike the system, which reports the stop there.
     */
    @Override
    public void start(IMediaProjectionCallback callback) {
    }

    @Override
    public boolean isValid() {
        return running;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        return flags;
    }

    @Override
    public void stop() {
        running = false;
    }

    /** Starts sending the screen's frames into {@code surface}. */
    void mirrorInto(Surface surface) {
        Thread compositor = new Thread(() -> {
            while (running && surface.isValid()) {
                if (!framePending) {
                    framePending = true;
                    mainHandler.post(() -> drawFrame(surface));
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ScreenMirror");
        compositor.setDaemon(true);
        compositor.start();
    }

    private void drawFrame(Surface surface) {
        framePending = false;
        View window = resumedWindow();
        if (!running || !surface.isValid() || window == null || window.getWidth() == 0) {
            return;
        }
        Canvas canvas = surface.lockHardwareCanvas();
        canvas.drawColor(Color.BLACK);
        canvas.scale(canvas.getWidth() / (float) window.getWidth(),
                canvas.getHeight() / (float) window.getHeight());
        window.draw(canvas);
        surface.unlockCanvasAndPost(canvas);
    }

    private static View resumedWindow() {
        Collection<Activity> resumed = ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED);
        return resumed.isEmpty() ? null : resumed.iterator().next().getWindow().getDecorView();
    }
}
