/*
 * Opens the expenses page of the approvals, presses History, and checks the claimants' list and
 * then one claimant's claims. Each settleUntil waits for the node the next step needs, because the
 * lists load after the clicks.
 */
package app.approvals

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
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

/** The approver's claimants (the approvals' History button) and one claimant's claims, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClaimHistoryTest {
    /**
     * Reads StandIns.servers before any test and discards the value, so its first-access setup
     * runs once per class.
     */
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
    fun theApproverOpensTheClaimantsAndOneClaimantsClaims() {
        val host = StandIns.openApprovals(compose, expenses = true)
        compose.onNodeWithText("History").performClick()
        // Waits for a claimant's name before asserting, since the list appears only after loading.
        StandIns.settleUntil(compose, host, hasText("Sam Patel"))
        // The claimants of the claims submitted to Alex.
        compose.onNodeWithText("Sam Patel").assertExists()
        compose.onNodeWithText("Dana Tester").performClick()
        // Claims are matched by a substring of their content description, which holds more than
        // the claim's description.
        StandIns.settleUntil(compose, host, hasContentDescription("Flour delivery", substring = true))
        compose.onNodeWithContentDescription("Flour delivery", substring = true).assertExists()
        compose.onNodeWithContentDescription("Oven cleaning", substring = true).assertExists()
    }
}
