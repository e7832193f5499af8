package com.app.ui.utils;

/**
 * Posted to the main looper at start-up: from then on the main thread runs inside
 * {@link BaseApplication#startMainLoop()}, which logs a crash instead of ending the process.
 */
final class MainThreadRunnable implements Runnable {
    /**
     * Stateless, so one shared instance serves every post.
     */
    static final MainThreadRunnable instance = new MainThreadRunnable();

    @Override
    public void run() {
        BaseApplication.startMainLoop();
    }
}
