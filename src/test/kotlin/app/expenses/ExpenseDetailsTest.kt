/*
 * Checks the claim details screen reached from the expenses list. It covers the screen's fields,
 * archiving a submitted claim, opening the editor from the details, the absence of archiving on a
 * paid claim, and opening a receipt, including while a draft's receipt is still being analysed.
 * PDF rendering is served by the PdfRenderer and PdfPage shadows listed in Config. Each test logs
 * in through StandIns, switches to the Expenses tab and the list group it needs, and opens a claim
 * row by a substring of its text. It waits with StandIns.settleUntil before each assertion.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PdfPageStandIn
import stubs.launcher.PdfRendererStandIn

/** A claim's details, opened from the expenses tab's list, and archiving it from there. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class ExpenseDetailsTest {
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
    fun aSubmittedClaimOpensItsDetailsAndIsArchivedFromThem() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).performClick()
        // This wait needs a node whose whole text is Parking, whereas the row was found by
        // substring.
        StandIns.settleUntil(compose, host, hasText("Parking"))
        // The claim's details, read from GET v2/expenses/{id}.
        compose.onNodeWithText("Parking").assertIsDisplayed()
        // The amount shows with its currency code ahead of it and two decimals.
        compose.onNodeWithText("NZD 18.00").assertExists()
        // The date reads day, short month, a comma, then the year.
        compose.onNodeWithText("09 Dec, 2026").assertExists()

        // The owner may archive a submitted claim: asked to confirm, the claim is archived, the
        // details close and the list reloads without it.
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Confirm").performClick()
        host.settle()
        // Checked right after confirming, so the server has archived cl-104 before the screen's
        // follow-up is asserted.
        assertEquals("ARCHIVED", StandIns.servers.api.expenses.claimsOf(alex).single { it.id == "cl-104" }.status)
        StandIns.settleUntil(compose, host, hasText("Claim deleted"))
        compose.onNodeWithText("Claim deleted").assertExists()
        // The row leaves the in-progress group; the wait ends once no node contains Parking.
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true), shown = false)
        compose.onNodeWithText("Parking", substring = true).assertDoesNotExist()
        // The archived claim is then found under Completed, so it moves between groups rather than
        // vanishing.
        compose.onNodeWithText("Completed").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
    }

    @Test
    fun editFromTheDetailsOpensTheEditorFilledWithTheClaim() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).performClick()
        // Waits on the edit action, which is found by content description, not text.
        StandIns.settleUntil(compose, host, hasContentDescription("Edit claim"))
        compose.onNodeWithContentDescription("Edit claim").performClick()
        // Both matchers apply to one node, so this waits until the editor's description field
        // carries its label and the claim's text together, which means the editor has been filled
        // from the claim.
        StandIns.settleUntil(compose, host, hasText("Description (optional)") and hasText("Parking"))
        compose.onNodeWithText("Description (optional)").assertTextContains("Parking")
        compose.onNodeWithText("Save").assertExists()
    }

    @Test
    fun aPaidClaimOffersNoArchiving() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Completed"))
        compose.onNodeWithText("Completed").performClick()
        StandIns.settleUntil(compose, host, hasText("Conference travel", substring = true))
        compose.onNodeWithText("Conference travel", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Conference travel"))
        compose.onNodeWithText("Conference travel").assertIsDisplayed()
        // The status history dates the payment.
        compose.onNodeWithText("Paid November 2026").assertExists()
        // No Delete node exists at all on a paid claim's details, not merely a hidden or disabled
        // one.
        compose.onNodeWithText("Delete").assertDoesNotExist()
    }

    @Test
    fun aClaimsReceiptShowsOnItsDetailsAndOpens() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Completed"))
        compose.onNodeWithText("Completed").performClick()
        StandIns.settleUntil(compose, host, hasText("Conference travel", substring = true))
        compose.onNodeWithText("Conference travel", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasTestTag("Receipt button"))
        // The claim's PDF is fetched from the server (GET v1/receipt-image/doc-106) and opens on its own screen.
        compose.onNodeWithText("Receipt").assertDoesNotExist()
        compose.onNodeWithTag("Receipt button").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("Receipt"))
        compose.onNodeWithText("Receipt").assertIsDisplayed()
    }

    @Test
    fun aClaimBeingTranscribedShowsItsReceiptWhileAnalysisRuns() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Drafts"))
        compose.onNodeWithText("Drafts").performClick()
        // The drafts' list, once its rows have loaded.
        StandIns.settleUntil(compose, host, hasTestTag("list") and hasAnyDescendant(hasClickAction()))
        // performScrollToNode scrolls the list until the analysing row is in view, as it may lie
        // below the first screenful.
        compose.onNodeWithTag("list").performScrollToNode(hasText("Analysing your receipt…"))
        compose.onNodeWithText("Analysing your receipt…").performClick()
        StandIns.settleUntil(compose, host, hasText("Analyzing receipt for key information"))
        // The claim's receipt loads above the analysis notice, which still offers manual entry.
        compose.onNodeWithText("Analyzing receipt for key information").assertIsDisplayed()
        // The load error is absent, so the receipt loaded while analysis was still running.
        compose.onNodeWithText("The receipt could not be loaded").assertDoesNotExist()
        // Manual entry leaves the analysis and opens the editor, shown by its Save button.
        compose.onNodeWithText("Fill it out myself").performClick()
        StandIns.settleUntil(compose, host, hasText("Save"))
        compose.onNodeWithText("Save").assertExists()
    }
}
