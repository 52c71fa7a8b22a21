/*
 * Checks two lock rules under Robolectric: the timeout callbacks lock only after an absence
 * strictly longer than their timeout, and the device-lock choice is enabled only while the
 * keyguard reports a secure device. The first test drives the callbacks directly, with a bare
 * activity and the shadow system clock. The second goes through the app's login flow on a Compose
 * rule that launches no activity of its own.
 */
package app.lock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.timeoutlock.TimeoutLockCallbacks
import com.obvedex.payday.StandIns
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class LockRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Only the read matters: it runs whatever setup reading StandIns.servers triggers,
            // once, before any test in the class.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theAppLocksOnlyWhenItStayedAwayLongerThanTheTimeout() {
        val callbacks = TimeoutLockCallbacks(timeoutMillis = 30_000)
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        callbacks.onActivityPaused(activity)
        // An absence of exactly 30,000 ms, equal to the timeout, leaves the app unlocked; the
        // later 30,001 ms absence locks it, so only an absence longer than the timeout locks.
        ShadowSystemClock.advanceBy(Duration.ofMillis(30_000))
        callbacks.onActivityResumed(activity)
        assertFalse(callbacks.locked)

        callbacks.onActivityPaused(activity)
        ShadowSystemClock.advanceBy(Duration.ofMillis(30_001))
        callbacks.onActivityResumed(activity)
        assertTrue(callbacks.locked)
    }

    @Test
    fun theDeviceLockIsOfferedOnlyOnASecureDevice() {
        val keyguard = ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setIsDeviceSecure(false)
        val host = StandIns.logInUpToLockMethod(compose)
        compose.onNodeWithText("Device lock", substring = true).assertIsNotEnabled()

        shadowOf(keyguard).setIsDeviceSecure(true)
        // After the host leaves and returns, the same screen reflects the keyguard now being
        // secure.
        host.leaveAndReturn()
        compose.onNodeWithText("Device lock", substring = true).assertIsEnabled()
    }
}
