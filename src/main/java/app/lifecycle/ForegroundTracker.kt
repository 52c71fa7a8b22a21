/*
 * Counts started activities to report when the app as a whole moves into the foreground or
 * background. The start that lifts the count from zero logs a message and dispatches
 * onApplicationForeground. The stop that brings it back to zero does the same for the background.
 * Activities that are a BeanieIgnoreActivity are skipped on both sides, so they never move the
 * count.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AnalyticsHolder
import analytics.BeanieInteractor
import analytics.BeanieLogger
import analytics.onApplicationBackground
import analytics.onApplicationForeground
import com.obvedex.beanie.BeanieIgnoreActivity

internal class ForegroundTracker(
    @JvmField val appState: BeanieInteractor
) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var startedCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is BeanieIgnoreActivity) return
        // This post-increment compares the old count: starting A (0→1) fires, while starting B
        // (1→2) does not.
        if (startedCount++ == 0) {
            BeanieLogger.reportError("app on foreground", null)
            AnalyticsHolder.dispatchLambda { appState.onApplicationForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is BeanieIgnoreActivity) return
        // This pre-decrement fires only on the last stop: stopping A (2→1) is silent and stopping
        // B (1→0) reports background. It relies on each counted start being matched by a stop.
        if (--startedCount == 0) {
            BeanieLogger.reportError("app on background", null)
            AnalyticsHolder.dispatchLambda { appState.onApplicationBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
