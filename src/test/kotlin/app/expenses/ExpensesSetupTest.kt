/*
 * Checks the expenses tab with the checkExpensesSetup feature flag on. An organisation marked as
 * set up reaches its claims list, and one marked as not set up gets the set-up screen. The second
 * test flips an entry in the profile API's setupFinished map before logging in and restores it
 * afterwards.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.featureflags.FeatureManager
import com.obvedex.payday.StandIns
import feature.flags.FeatureFlags
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The claims' check that the organisation finished setting expenses up (GET /v1/expenses/organisations/setup). */
@RunWith(RobolectricTestRunner::class)
class ExpensesSetupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
        /**
         * Key into the setupFinished map; the second test sets its entry to false and back to
         * true.
         */
        const val HARBOUR = "a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withTheSetupCheckOnASetUpOrganisationsClaimsList() {
        val host = StandIns.logIn(compose)
        // The flag is turned on after logging in but before the tab is opened, so the tab's first
        // load runs with the setup check.
        FeatureManager.enable(FeatureFlags.checkExpensesSetup)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
    }

    @Test
    fun anOrganisationThatHasNotSetExpensesUpSeesTheSetUpScreen() {
        val setup = StandIns.servers.api.profile.setupFinished
        // Set before logging in, so the state is already in place when the check runs.
        setup[HARBOUR] = false
        // The try keeps the map change scoped to this test.
        try {
            val host = StandIns.logIn(compose)
            FeatureManager.enable(FeatureFlags.checkExpensesSetup)
            compose.onNodeWithContentDescription("Expenses").performClick()
            StandIns.settleUntil(compose, host, hasText("Expenses are not set up yet"))
            compose.onNodeWithText("Expenses are not set up yet").assertIsDisplayed()
            compose.onNodeWithText("Learn more").assertIsDisplayed()
        } finally {
            // Runs even when an assertion fails, so later tests sharing the same servers still
            // find the organisation set up.
            setup[HARBOUR] = true
        }
    }
}
