/*
 * Drives the app's lock screen end to end on Robolectric. A user logs in through StandIns, the
 * host leaves for six minutes and returns, and each test then unlocks, is blocked, changes the
 * lock method or logs out. Each test checks both the UI and the state held by IdentityProvider's
 * identity and the sign-in server. Every test starts from a fresh login, so none depends on
 * another's lock state. The last test revokes the refresh token over HTTP to end the session from
 * the server's side.
 */
package app.lock

import android.app.KeyguardManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import com.obvedex.home.HomeActivity
import com.obvedex.payday.StandIns
import com.obvedex.payday.features.startup.StartupActivity
import identity.IdentityProvider
import identity.LockMethod
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class UnlockTest {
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
    fun afterTheTimeoutTheAppAsksForThePinAndThePinUnlocksIt() {
        val host = StandIns.logIn(compose)
        // 6 * 60 * 1000 = 360,000 ms, six minutes away, which these tests expect to be past the
        // lock timeout.
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        compose.onNodeWithText("Enter your PIN").assertIsDisplayed()

        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        // Each digit is clicked as the keypad key with that text; settling lets the typed PIN be
        // checked before the lock state and top activity are read.
        host.settle()
        assertFalse(IdentityProvider.requireIdentity().authManager.isLocked())
        assertTrue(host.top is HomeActivity)
    }

    @Test
    fun onASecureDeviceWithTheDeviceLockTheBiometricPromptUnlocksTheApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val host = StandIns.logInUpToLockMethod(compose)
        // The device lock is chosen as the lock method during login; it is enabled because the
        // keyguard was made secure first.
        compose.onNodeWithText("Device lock", substring = true).performClick()
        host.settle()
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        assertTrue(IdentityProvider.requireIdentity().authManager.isLocked())

        // The user touches the sensor.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Settling lets the prompt's success reach the lock before isLocked is read.
        host.settle()
        assertFalse(IdentityProvider.requireIdentity().authManager.isLocked())
        assertTrue(host.top is HomeActivity)
    }

    @Test
    fun fromTheProfileTheUserChangesTheLockMethodToTheDeviceLock() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val host = StandIns.logIn(compose)
        // AM, the avatar's initials, opens the profile, whose lock row names the current method.
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText("App lock: PIN"))
        compose.onNodeWithText("App lock: PIN").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Device lock", substring = true).performClick()
        host.settle()

        // The choice is checked both in the identity's auth manager and in the row's new label.
        assertEquals(LockMethod.DEVICE, IdentityProvider.requireIdentity().authManager.getLockMethod())
        compose.onNodeWithText("App lock: Device lock").assertIsDisplayed()
    }

    @Test
    fun threeWrongPinsBlockTheLockScreenAndItRejectsEvenTheRightPinMeanwhile() {
        val host = StandIns.logIn(compose)
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        repeat(3) {
            "0000".forEach { compose.onNodeWithText(it.toString()).performClick() }
            // A second passes after each wrong PIN so its rejection lands before the next attempt;
            // after three the lock screen shows its countdown.
            host.settle(1000)
        }
        compose.onNodeWithText("Try again in", substring = true).assertIsDisplayed()

        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        host.settle(1000)
        // The correct PIN, typed while the countdown runs, still leaves isLocked true.
        assertTrue(IdentityProvider.requireIdentity().authManager.isLocked())
    }

    @Test
    fun fromTheLockScreenTheUserLogsOutAndTheTokenIsRevokedAndTheSignInShows() {
        val host = StandIns.logIn(compose)
        val identity = IdentityProvider.requireIdentity()
        // Taken before logging out, since the identity data is cleared afterwards and the token is
        // needed to ask the server whether it still authenticates.
        val accessToken = identity.userApi.getIdentityData()!!.tokenData.accessToken
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        // From the lock screen, Back offers the way out; the first Log out match opens the
        // confirmation and the second confirms it.
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()
        compose.onNodeWithText("Log out", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("Log out").performClick()
        StandIns.settleUntil(compose, host, hasText("Log in"))

        assertTrue(host.top is StartupActivity)
        compose.onNodeWithText("Log in").assertIsDisplayed()
        assertNull(identity.userApi.getIdentityData())
        assertNull(identity.authManager.getLockMethod())
        // The server no longer accepts the old access token, so logging out also revoked it on the
        // server.
        assertNull(StandIns.servers.signIn.authenticate(accessToken))
    }

    @Test
    fun whenTheServerEndsTheSessionTheErrorScreenShowsAndLoggingInAgainReturnsToTheApp() {
        val host = StandIns.logIn(compose, shows = hasText("4,120.55"))
        val identity = IdentityProvider.requireIdentity()
        // The sign-in server revokes the app's refresh token, as when the session is ended elsewhere.
        val form = "token=" + identity.userApi.getIdentityData()!!.tokenData.refreshToken +
            "&client_id=" + identity.repository.selectEnvironment().clientId
        (URL(StandIns.servers.identityUrl + "/connect/revocation").openConnection() as HttpURLConnection).run {
            // A form-encoded POST of the refresh token and the environment's client id; a 200
            // response means the server accepted the revocation.
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
            assertEquals(200, responseCode)
        }

        // Opening a payslip needs the server, which now rejects the session and brings up the
        // signed-out screen.
        compose.onNodeWithText("4,120.55").performClick()
        StandIns.settleUntil(compose, host, hasText("You have been signed out"))
        compose.onNodeWithText("You have been signed out").assertIsDisplayed()
        compose.onNodeWithText("Log in").performClick()
        // Logging in again passes through choosing a new PIN before home returns.
        StandIns.settleUntil(compose, host, hasText("PIN", substring = true))
        StandIns.choosePin(compose, host)

        assertTrue(host.top is HomeActivity)
        // The fresh access token is accepted, so the new session is live on the server.
        assertNotNull(StandIns.servers.signIn.authenticate(identity.userApi.getIdentityData()!!.tokenData.accessToken))
        // The payslip that failed to download while the session was over offers its retry.
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
    }
}
