package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's expenses tab: the user's claims from the stand-in, through the app's DI, view models, repository and API. */
@RunWith(RobolectricTestRunner::class)
class ExpensesTest {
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
    fun theExpensesTabListsTheClaimsOfEachGroupWithTheSummary() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("138.00"))
        // The screen opens on the claims in progress, under the summary: 120.00 + 18.00 submitted,
        // 250.00 approved and to be paid.
        compose.onNodeWithText("138.00").assertIsDisplayed()
        compose.onNodeWithText("250.00").assertIsDisplayed()
        // A submitted claim, with its status's label.
        compose.onNodeWithText("Parking", substring = true)
            .assertIsDisplayed()
        compose.onNodeWithText("Spent 9 Dec • Wilson Parking").assertExists()
        // The summary's "Submitted" and the claim's status.
        compose.onAllNodesWithText("Submitted").assertCountEquals(2)

        compose.onNodeWithText("Completed").performClick()
        StandIns.settleUntil(compose, host, hasText("Conference travel", substring = true))
        // A paid claim shows the day it was paid.
        compose.onNodeWithText("Conference travel", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Paid 20 Nov").assertExists()

        compose.onNodeWithText("Drafts").performClick()
        StandIns.settleUntil(compose, host, hasText("Client lunch", substring = true))
        compose.onNodeWithText("Client lunch", substring = true).assertIsDisplayed()
    }

    @Test
    fun aUserWhoCanCreateNoClaimsSeesTheRestrictedAccessBannerAndScreen() {
        val host = StandIns.logIn(compose, "sam.patel@example.com")
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("64.00"))
        // His own claims still list: the summary of his submitted claim.
        compose.onNodeWithText("64.00").assertExists()
        compose.onNodeWithText("Restricted access").performClick()
        StandIns.settleUntil(compose, host, hasText("Ask Pat Owner, who manages your subscription, to upgrade it to use these features."))
        // The restricted-access screen names the organisation's subscriber (Sam can't subscribe).
        compose.onNodeWithText("Ask Pat Owner, who manages your subscription, to upgrade it to use these features.")
            .assertIsDisplayed()
    }
}
