package com.app.ui.utils

import android.util.Log

/**
 * The app's debug log: every message goes to logcat under one tag.
 */
object Logger {
    private const val TAG = "SxsxApp"

    fun getTag(): String = TAG

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    /**
     * A throwable without a message is logged with an empty one.
     */
    fun error(e: Throwable) = e(e, e.message ?: "")
}
