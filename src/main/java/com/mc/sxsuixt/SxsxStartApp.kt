/*
 * Application subclass that publishes itself through a static field and registers an activity
 * lifecycle tracker, but only in the main process. The main-process check compares process names
 * with BaseApplication.accessor's main process name. It tries the running-process list first, then
 * getProcessName by pid, then the API 28 getProcessName. The tracker counts started activities
 * and, once the count falls to zero, calls CMBaseCommonReport.reportToggle(true) on the next
 * start.
 */
package com.mc.sxsuixt

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.CMBaseCommonReport

class SxsxStartApp : BaseApplication() {

    companion object {
        /**
         * Assigned in onCreate right after super.onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        if (isMainProcess) {
            registerLifecycleTracker()
        }
    }

    fun registerLifecycleTracker() {
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    @Suppress("DEPRECATION")
    val isMainProcess: Boolean
        get() {
            val pid = Process.myPid()
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager

            // Finds this pid in the running-process list; a null or empty list gives false and
            // leaves the decision to the fallbacks below.
            var isMainProcess = if (am.runningAppProcesses?.let { it.size } ?: 0 > 0) {
                am.runningAppProcesses.firstOrNull { it.pid == pid }
                    ?.processName == BaseApplication.accessor.getMainProcessName()
            } else false

            if (!isMainProcess) getProcessName(Process.myPid()).apply {
                isMainProcess = this == BaseApplication.accessor.getMainProcessName()
            }

            // The platform getProcessName needs API 28; when a match was already found, or on
            // older devices, the value so far is returned.
            if (!isMainProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isMainProcess = getProcessName() == BaseApplication.accessor.getMainProcessName()
            } else return isMainProcess
            return isMainProcess
        }

    class ForegroundTracker : Application.ActivityLifecycleCallbacks {
        private var startedCount = 0
        private var lastStopTime = 0L
        private var inBackground = false
        private var backgroundTimeoutMs = 0L

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (inBackground) {
                val now = System.currentTimeMillis()
                // With backgroundTimeoutMs at zero, any gap of at least one millisecond reports:
                // stop at 1000 and start at 1001 gives 1 > 0. A start in the same millisecond
                // keeps the background flag set until a later start.
                if (now - lastStopTime > backgroundTimeoutMs) {
                    // Entering foreground with timeout
                    inBackground = false
                    CMBaseCommonReport.reportToggle(true)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                inBackground = true
                lastStopTime = System.currentTimeMillis()
            }
        }

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
