package com.obvedex.payday

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.home.HomeActivity
import identity.IdentityProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals("alex.morgan@example.com", IdentityProvider.requireIdentity().identityRepository.userData?.email)
    }

    @Test
    fun homeShowsTheCurrentOrganisationAndTheTabsTheServerConfigures() {
        StandIns.logIn(compose, "sam.patel@example.com")
        compose.onNodeWithText("Harbour Bakery Ltd").assertIsDisplayed()
        listOf("Pay", "Leave", "Timesheets", "Expenses").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun theUserSwitchesOrganisationWithThePickerAndHomeShowsTheNewOne() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Harbour Bakery Ltd").performClick()
        host.settle()
        compose.onNodeWithText("Coastline Demo Company").assertIsDisplayed()
        compose.onNodeWithText("Northgate Joinery").performClick()
        host.settle()

        assertTrue(host.top is HomeActivity)
        compose.onNodeWithText("Northgate Joinery").assertIsDisplayed()
    }

    @Test
    fun anOrganisationWithoutASubscriptionShowsTheNoSubscriptionScreen() {
        StandIns.logIn(compose, "riley.chen@example.com")
        compose.onNodeWithText("Riverside Florists has no subscriptions for this app").assertIsDisplayed()
    }
}
