package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity that is in front, so errors can be shown over the current screen. Only a
 * weak reference is held, so a tracked activity can still be collected.
 */
class ActivityTracker {

    private var resumed: WeakReference<Activity>? = null

    /**
     * Null while no activity of the app is resumed.
     */
    val currentActivity: Activity?
        get() = resumed?.get()

    val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            resumed = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Another activity may already have resumed, so only the tracked one is cleared.
            if (resumed?.get() === activity) resumed = null
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
