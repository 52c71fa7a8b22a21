// Stand-in for Firebase Cloud Messaging's token service (Google's servers, which the device asks
// for its push token), as a Robolectric shadow: FirebaseMessaging.getInstance answers without a
// configured Firebase app, and getToken gives this device's token (a new one per run, as a fresh
// install gets).
package stubs.launcher

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = FirebaseMessaging::class, isInAndroidSdk = false)
class PushTokenStandIn {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        /** This device's push token. */
        val token = "device-" + UUID.randomUUID()

        private val messaging: FirebaseMessaging by lazy {
            // Firebase's own constructor needs a configured Firebase app and Google's transport.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            (unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FirebaseMessaging::class.java) as FirebaseMessaging)
                // What Robolectric's constructor would do: tie the object to its shadow.
                .also { FirebaseMessaging::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(it, PushTokenStandIn()) }
        }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = messaging
    }
}
