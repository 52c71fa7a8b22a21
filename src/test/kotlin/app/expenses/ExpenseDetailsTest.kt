package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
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
        host.settle()
        compose.onNodeWithText("Parking", substring = true).performClick()
        host.settle()
        // The claim's details, read from GET v2/expenses/{id}.
        compose.onNodeWithText("Parking").assertIsDisplayed()
        compose.onNodeWithText("NZD 18.00").assertExists()
        compose.onNodeWithText("09 Dec, 2026").assertExists()

        // The owner may archive a submitted claim: asked to confirm, the claim is archived, the
        // details close and the list reloads without it.
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Confirm").performClick()
        host.settle()
        assertEquals("ARCHIVED", StandIns.servers.api.expenses.claimsOf(alex).single { it.id == "cl-104" }.status)
        compose.onNodeWithText("Claim deleted").assertExists()
        compose.onNodeWithText("Parking", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Tab label completed").performClick()
        host.settle()
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
    }

    @Test
    fun editFromTheDetailsOpensTheEditorFilledWithTheClaim() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Parking", substring = true).performClick()
        host.settle()
        compose.onNodeWithContentDescription("Edit claim").performClick()
        host.settle()
        compose.onNodeWithText("Description (optional)").assertTextContains("Parking")
        compose.onNodeWithText("Save").assertExists()
    }

    @Test
    fun aPaidClaimOffersNoArchiving() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Tab label completed").performClick()
        host.settle()
        compose.onNodeWithText("Conference travel", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("Conference travel").assertIsDisplayed()
        // The status history dates the payment.
        compose.onNodeWithText("Status paid with date November 2026").assertExists()
        compose.onNodeWithText("Delete").assertDoesNotExist()
    }

    @Test
    fun aClaimsReceiptShowsOnItsDetailsAndOpens() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Tab label completed").performClick()
        host.settle()
        compose.onNodeWithText("Conference travel", substring = true).performClick()
        host.settle()
        // The claim's PDF is fetched from the server (GET v1/receipt-image/doc-106) and opens on its own screen.
        compose.onNodeWithText("Receipt").assertDoesNotExist()
        compose.onNodeWithTag("Receipt button").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Receipt").assertIsDisplayed()
    }

    @Test
    fun aClaimBeingTranscribedShowsItsReceiptWhileAnalysisRuns() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Tab label draft").performClick()
        host.settle()
        compose.onNodeWithTag("list").performScrollToNode(hasText("Claim analysis in progress"))
        compose.onNodeWithText("Claim analysis in progress").performClick()
        host.settle()
        // The claim's receipt loads above the analysis notice, which still offers manual entry.
        compose.onNodeWithText("Analyzing receipt for key information").assertIsDisplayed()
        compose.onNodeWithText("Load failed document").assertDoesNotExist()
        compose.onNodeWithText("Fill it out myself").performClick()
        host.settle()
        compose.onNodeWithText("Save").assertExists()
    }
}
