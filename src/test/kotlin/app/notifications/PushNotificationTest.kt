/*
 * Drives the messaging service the way the system would: Robolectric creates it, and the test
 * hands it new tokens and a push message directly. PushTokenStandIn shadows the token source, so
 * the token registered at start-up is known to the test. Registration is read back from the
 * StandIns API's notification endpoints. The shown notification and its tap intent come from the
 * shadow NotificationManager.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.obvedex.notifications.domain.XeroFirebaseMessagingService
import com.obvedex.payday.StandIns
import com.obvedex.payday.features.startup.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.launcher.PushTokenStandIn

/** The messaging service as the system delivers push messages and new tokens to it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTokenStandIn::class])
class PushNotificationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Read only for its side effect, once before the class's tests.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startUpRegistersTheDevicesTokenANewTokenIsRegisteredOnceSignedInAndAPushMessageShowsItsNotification() {
        val service = Robolectric.buildService(XeroFirebaseMessagingService::class.java).create().get()
        // A token counts only when an endpoint carries it with the ANDROID platform.
        fun registered(token: String) = StandIns.servers.api.notificationEndpoints().any { it.token == token && it.platform == "ANDROID" }
        // Nobody is signed in yet: the token is not registered.
        service.onNewToken("device-token-before")
        assertFalse(registered("device-token-before"))

        StandIns.logIn(compose)
        // Start-up registers the device's token.
        val deadline = System.currentTimeMillis() + 10_000
        // Registration at start-up is polled every 50 ms for up to 10 s before it is asserted.
        while (!registered(PushTokenStandIn.token) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(registered(PushTokenStandIn.token))
        service.onNewToken("device-token-after")
        // Once signed in, a new token is registered by the time onNewToken returns, with no
        // polling.
        assertTrue(registered("device-token-after"))

        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Payslip").addData("type", "PAYSLIP").addData("message", "Your December payslip is ready").build()
        service.onMessageReceived(message)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(NotificationManager::class.java)
        // single() also fails if the message produced no notification or more than one.
        val shown = shadowOf(manager).allNotifications.single()
        // The third of the message's data values (in the data map's order: type, title, message) is the text.
        assertEquals("Your December payslip is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Payday", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap opens the app.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The tap's saved intent resolves to StartupActivity.
        assertEquals(StartupActivity::class.java.name, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }
}
