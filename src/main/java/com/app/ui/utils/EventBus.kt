package com.app.ui.utils

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Posts an event to everyone observing its type on LiveEventBus.
 */
object EventBus {
    fun post(event: Any) {
        // Keyed by the event's full class name; observers must subscribe under that same name.
        LiveEventBus.get<Any>(event.javaClass.name).post(event)
    }
}

/** What CMBaseActivity hears in onActivityResult. */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: android.content.Intent?)
