package com.app.ui.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Creates a handler on a new background thread of the given name.
 */
final class HandlerFactory {
    private HandlerFactory() {
    }

    static Handler create(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        // Started first, because getLooper returns null for a thread that is not running.
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }
}
