/*
 * Forwards Android activity and fragment lifecycle events to a NavigationLifecycleController. When
 * an activity of type u_2 is created, the activity callbacks add the shared fragment callbacks to
 * that activity's supportFragmentManager, so fragments report through the same path. Creation
 * events go to the controller's a method with the saved Bundle, and save-state events go to its b
 * method with the outgoing Bundle.
 */
package app.navigation.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.compose.ui.platform.z5_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.b0_2
import androidx.fragment.app.h0_2
import androidx.fragment.app.u_2
import dev.zalvator.core.controller.lifecycle.NavigationLifecycleController
import dev.zalvator.core.g_2
import dr.a_2
import dr.b_2

class NavigationLifecycleRegistrar(
    val lifecycleController: NavigationLifecycleController
) {

    /**
     * One instance is shared by every activity it is attached to.
     */
    val fragmentCallbacks = FragmentCallbacks()
    val activityCallbacks = ActivityCallbacks()

    inner class FragmentCallbacks : h0_2.k_2() {
        override fun a(fm: h0_2, fragment: Fragment, savedInstanceState: Bundle?) {
            // Fragments reach the same method as activities, wrapped in b_2 instead of a_2.
            lifecycleController.a(b_2(fragment), savedInstanceState)
        }

        override fun b(fm: h0_2, fragment: Fragment, bundle: Bundle?) {
            lifecycleController.b(g_2.c(fragment), bundle)
        }
    }

    inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // This runs for every created activity, before the u_2 check.
            z5_2.c(activity.window.decorView, null)
            // Other activities get no fragment callbacks and no controller call.
            if (activity !is u_2) return
            activity.supportFragmentManager.n.a.add(
                    b0_2.a_2(fragmentCallbacks, true)
            )
            // The fragment callbacks are attached before the controller hears of the activity.
            lifecycleController.a(a_2(activity), bundle)
        }

        /**
         * The controller ignores these lifecycle stages.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (activity !is u_2) return
            lifecycleController.b(g_2.b(activity), outState)
        }
    }
}
