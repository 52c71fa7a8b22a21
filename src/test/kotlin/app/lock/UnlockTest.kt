package app.lock

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.home.HomeActivity
import com.obvedex.payday.StandIns
import com.obvedex.payday.features.startup.StartupActivity
import identity.IdentityProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun afterTheTimeoutTheAppAsksForThePinAndThePinUnlocksIt() {
        val host = StandIns.logIn(compose)
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        compose.onNodeWithText("Enter your PIN").assertIsDisplayed()

        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        host.settle()
        assertFalse(IdentityProvider.requireIdentity().authManager.isLocked())
        assertTrue(host.top is HomeActivity)
    }

    @Test
    fun threeWrongPinsBlockTheLockScreenAndItRejectsEvenTheRightPinMeanwhile() {
        val host = StandIns.logIn(compose)
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        repeat(3) {
            "0000".forEach { compose.onNodeWithText(it.toString()).performClick() }
            host.settle(1000)
        }
        compose.onNodeWithText("Try again in", substring = true).assertIsDisplayed()

        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        host.settle(1000)
        assertTrue(IdentityProvider.requireIdentity().authManager.isLocked())
    }

    @Test
    fun fromTheLockScreenTheUserLogsOutAndTheTokenIsRevokedAndTheSignInShows() {
        val host = StandIns.logIn(compose)
        val identity = IdentityProvider.requireIdentity()
        val accessToken = identity.userApi.getIdentityData()!!.tokenData.accessToken
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()
        compose.onNodeWithText("Log out", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("Log out").performClick()
        host.settle()

        assertTrue(host.top is StartupActivity)
        compose.onNodeWithText("Log in").assertIsDisplayed()
        assertNull(identity.userApi.getIdentityData())
        assertNull(identity.authManager.getLockMethod())
        assertNull(StandIns.servers.signIn.authenticate(accessToken))
    }
}
