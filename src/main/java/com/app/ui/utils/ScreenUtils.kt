package com.app.ui.utils

import android.content.res.Resources

/** Sizes of the device's screen. */
class ScreenUtils {
    companion object {
        /** The screen's width in pixels. */
        fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    }
}
