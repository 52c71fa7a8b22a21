/*
 * Keeps a counter, shared with the caller, of live activities whose package starts with IDENTITY.
 * The counter goes up when such an activity is created and down when it is destroyed. Any activity
 * under the INTERCOM prefix is finished when it is created or resumed while that counter is
 * nonzero.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

/**
 * ActivityLifecycleCallbacks that counts the open identity activities and closes any Intercom
 * activity while at least one of them is open.
 */
internal class ActivityLifecycleWatcher(
    private val identityCount: AtomicInteger
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A null package gives null here, and the == true check treats that as no match instead of
        // throwing.
        if (activity.javaClass.`package`?.name?.startsWith(IDENTITY) == true) {
            identityCount.getAndIncrement()
        }
        if (activity.javaClass.`package`?.name?.startsWith(INTERCOM) == true) {
            if (identityCount.get() != 0) {
                activity.finish()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        //noop
    }

    /**
     * This is checked again on resume, so an INTERCOM activity that was already open before an
     * identity activity started is finished when it comes back to the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass.`package`?.name?.startsWith(INTERCOM) == true) {
            if (identityCount.get() != 0) {
                activity.finish()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        //noop
    }

    override fun onActivityStopped(activity: Activity) {
        //noop
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //noop
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass.`package`?.name?.startsWith(IDENTITY) == true) {
            identityCount.decrementAndGet()
        }
    }

    companion object {
        private const val IDENTITY = "com.obvedex.identity"
        private const val INTERCOM = "io.intercom"
    }
}
