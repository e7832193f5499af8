package com.app.ui.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in milliseconds with a [SimpleDateFormat] pattern, e.g. "yyyy-MM-dd HH:mm:ss".
 */
object DateFormatter {
    /**
     * A new formatter for each call, since SimpleDateFormat is not thread-safe.
     */
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
