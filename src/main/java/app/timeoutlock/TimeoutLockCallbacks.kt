/*
 * Records when an activity that is not an EventHandler pauses. On its next resume, it sets locked
 * if the gap, measured with elapsedRealtime, exceeded the timeout.
 */
package app.timeoutlock

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import logging.Logger

/**
 * How to lock the application, if the last paused activity was paused more than [timeoutMillis] millis ago.
 */
class TimeoutLockCallbacks(private val timeoutMillis: Long) : Application.ActivityLifecycleCallbacks {

    /**
     * Starts at 0, so a resume before any pause compares the whole time since boot with the
     * timeout.
     */
    var pausedAtMillis: Long = 0

    var locked = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is EventHandler) return
        val now = SystemClock.elapsedRealtime()
        pausedAtMillis = now
        Logger.instance.trace("TimeoutLockStrategy: $activity Paused at $now")
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is EventHandler) return
        val now: Long = SystemClock.elapsedRealtime()
        val timeInBackground: Long = now - pausedAtMillis
        Logger.instance.trace(
            "TimeoutLockStrategy: $activity Resumed at $now (time in background $timeInBackground ms)"
        )
        // Recomputed on every resume, so a quick return clears an earlier lock. For example, a
        // timeout of 300000 with a pause at 1000 and a resume at 400000 gives 399000 > 300000, so
        // locked becomes true.
        locked = timeInBackground > timeoutMillis
        // A later resume without a pause then yields a negative gap and never locks.
        pausedAtMillis = Long.MAX_VALUE
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
