// Stand-in for Play's in-app update service (the Play Store app, which Robolectric does not have),
// as a Robolectric shadow: AppUpdateManagerFactory.create hands out Play's own test double,
// app-update's FakeAppUpdateManager, one per application, so a test plays the store's side
// (an update available, the user accepting it, the download finishing).
package stubs.launcher

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = AppUpdateManagerFactory::class, isInAndroidSdk = false)
class PlayUpdateStandIn {
    companion object {
        private var store: Pair<Context, FakeAppUpdateManager>? = null

        /** The Play Store's update manager of the application [context] belongs to. */
        @Synchronized
        fun store(context: Context): FakeAppUpdateManager {
            val app = context.applicationContext
            return store?.takeIf { it.first === app }?.second ?: FakeAppUpdateManager(app).also { store = app to it }
        }

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store(context)
    }
}
