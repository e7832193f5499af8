package com.app.ui.utils

import android.content.res.Resources

/** Converts dp to pixels with the display's density. */
object UIUtil {
    /**
     * E.g. 8dp at density 2.75 gives 22px. The result is not rounded.
     */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
