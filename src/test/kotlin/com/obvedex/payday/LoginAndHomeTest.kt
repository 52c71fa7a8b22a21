/*
 * Covers the path from the launcher through the web login to the home shell, against the servers
 * StandIns starts. Most tests use StandIns.logIn, which sets the user the sign-in server accepts,
 * chooses a PIN and waits for home's tabs. The refusal test drives Host by hand instead.
 * Assertions read the Compose tree, the top activity of the Host and the signed-in identity.
 */
package com.obvedex.payday

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.obvedex.home.HomeActivity
import com.obvedex.identity.ui.internal.RequestAuthCodeThroughWebLoginActivity
import androidx.test.core.app.ApplicationProvider
import identity.IdentityProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.launcher.Host

/** Logging in from the launcher and landing on the home shell with the server's tabs. */
@RunWith(RobolectricTestRunner::class)
class LoginAndHomeTest {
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
    fun theUserLogsInThroughTheWebLoginAndIsSignedIn() {
        val host = StandIns.logIn(compose)
        assertTrue(host.top is HomeActivity)
        // userData is nullable, so a missing user gives null and fails the comparison rather than
        // throwing.
        assertEquals("alex.morgan@example.com", IdentityProvider.requireIdentity().identityRepository.userData?.email)
    }

    @Test
    fun aLoginTheServerRefusesClosesTheWebLoginAndTheUserCanTryAgain() {
        // Makes the sign-in server log in a user it does not know; this is shared server state,
        // put back to null once the attempt has run.
        StandIns.servers.signIn.loginAs = "nobody@example.com"
        // Host gets the rule's waitForIdle as the way it lets Compose settle.
        val host = Host(compose::waitForIdle)
        host.launchApp()
        compose.onNodeWithText("Log in").performClick()
        host.settle()
        StandIns.servers.signIn.loginAs = null
        // A refused login must close the web login activity and leave the sign-in screen with its
        // Log in button.
        assertFalse(host.top is RequestAuthCodeThroughWebLoginActivity)
        compose.onNodeWithText("Log in").assertIsDisplayed()
    }

    @Test
    fun homeShowsTheCurrentOrganisationTheUsersAvatarAndTheTabsTheServerConfigures() {
        StandIns.logIn(compose, "sam.patel@example.com")
        compose.onNodeWithText("Harbour Bakery Ltd").assertIsDisplayed()
        // The avatar shows the user's initials.
        compose.onNodeWithText("SP").assertIsDisplayed()
        listOf("Pay", "Leave", "Timesheets", "Expenses").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        // The bar's items carry their label as description; the first tab is the selected one.
        compose.onNodeWithContentDescription("Pay").assertIsSelected()
        compose.onNodeWithContentDescription("Leave").assertIsNotSelected()
    }

    @Test
    fun theUserSwitchesOrganisationWithThePickerAndHomeShowsTheNewOne() {
        val host = StandIns.logIn(compose)
        // Tapping the current organisation's name opens the organisation picker, which lists the
        // other organisations.
        compose.onNodeWithText("Harbour Bakery Ltd").performClick()
        host.settle()
        compose.onNodeWithText("Coastline Demo Company").assertIsDisplayed()
        compose.onNodeWithText("Northgate Joinery").performClick()
        host.settle()

        // After the pick the app is back on home with the chosen organisation, whose configured
        // tabs leave out Expenses.
        assertTrue(host.top is HomeActivity)
        compose.onNodeWithText("Northgate Joinery").assertIsDisplayed()
        compose.onNodeWithText("Expenses").assertDoesNotExist()
    }

    @Test
    fun anOrganisationWithoutASubscriptionShowsTheNoSubscriptionScreen() {
        // shows replaces the default wait for home's tabs, which this user never reaches.
        StandIns.logIn(compose, "riley.chen@example.com", shows = hasText("has no subscriptions", substring = true))
        compose.onNodeWithText("Riverside Florists has no subscriptions for this app").assertIsDisplayed()
    }

    @Test
    fun homeExplainsTheNotificationPromptWhenTheSystemAsksAndNotNowShowsHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Makes the system report that the notification permission's rationale should be shown,
        // the case in which home puts its explanation first.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true)
        val host = StandIns.logIn(compose, shows = hasText("Stay up to date"))
        compose.onNodeWithText("Stay up to date").assertIsDisplayed()
        // Home's Pay tab is absent while the explanation is on screen.
        compose.onNodeWithText("Pay").assertDoesNotExist()

        // The small test screen leaves the buttons no height, so the click goes through semantics.
        compose.onNodeWithText("Not now").performSemanticsAction(SemanticsActions.OnClick)
        host.settle()
        compose.onNodeWithText("Pay").assertIsDisplayed()
    }
}
