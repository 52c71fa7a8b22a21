/*
 * Exercises the claim editor end to end. It covers a refused and then accepted submit of a new
 * claim, how Required marks clear, tracking categories and a project on a new claim, editing a
 * draft, and a save the server refuses. Each test gets an editor or a logged-in home from
 * StandIns, fills fields found by their labels and picks from lists with StandIns.pick. It waits
 * with host.settle or StandIns.settleUntil before asserting. The claims helper reads what
 * StandIns.servers holds for alex, so the server-side checks follow what the app actually sent.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Creating, editing and submitting an expense claim from the expenses tab, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditClaimTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Alex's claims as the stand-in holds them. */
    private fun claims() = StandIns.servers.api.expenses.claimsOf(alex)

    @Test
    fun aNewClaimIsFilledInAndSubmittedAndListsInProgress() {
        // The receipt capture opens first; skipping it opens the editor.
        val host = StandIns.newExpenseClaim(compose)

        // Submitting it empty is refused before anything is sent: amount, vendor and account are
        // required (the tax rate, required too, has no field: it comes with the account).
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()
        // Three marks, one each for amount, vendor and account; useUnmergedTree finds them even
        // where a mark's text is merged into its field's node.
        assertEquals(3, compose.onAllNodesWithText("Required", useUnmergedTree = true).fetchSemanticsNodes().size)
        // The count stays at eight, the claims held before this test, which shows the refused
        // submit sent nothing.
        assertEquals(8, claims().size)

        // Typed as 42.5 and compared below as the number 42.5 on the server.
        compose.onNodeWithText("Amount").performTextInput("42.5")
        compose.onNodeWithText("Description (optional)").performTextInput("Team taxi")
        compose.onNodeWithText("Spent at").performTextInput("City Cabs")
        // The account brings its default tax rate.
        StandIns.pick(compose, host, "Account", "420 - Travel")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // The list's row, not the editor's description field.
        StandIns.settleUntil(compose, host, hasText("Team taxi", substring = true) and !hasSetTextAction())

        // Back on the list, the claim is in progress, and the server holds it as submitted.
        compose.onNodeWithText("Team taxi", substring = true).assertIsDisplayed()
        val claim = claims().single { it.description == "Team taxi" }
        // Status, total, vendor, account id and tax type sit in one list, so a failing assertion
        // shows all five together.
        assertEquals(listOf("SUBMITTED", 42.5, "City Cabs", "acc-420", "INPUT2"), listOf(claim.status, claim.total, claim.vendor, claim.accountId, claim.taxType))
    }

    @Test
    fun anAccountPickedAfterARefusedSubmitClearsOnlyItsOwnRequiredMark() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()
        // The refused submit above put up three marks; this pick happens while they show.
        StandIns.pick(compose, host, "Account", "420 - Travel")
        // The amount and the vendor are still required.
        assertEquals(2, compose.onAllNodesWithText("Required", useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    @Test
    fun aNewClaimKeepsItsTrackingCategoriesAndProject() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Amount").performTextInput("12")
        compose.onNodeWithText("Description (optional)").performTextInput("Flour")
        compose.onNodeWithText("Spent at").performTextInput("Mill Supplies")
        StandIns.pick(compose, host, "Account", "420 - Travel")
        // Region is a tracking category picked like the account, while the department category is
        // left unset.
        StandIns.pick(compose, host, "Region", "South")
        // Scrolled to first because the project field sits below the visible part of the form.
        compose.onNodeWithText("Assign to customer or project").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("Search customers or projects"))
        compose.onNodeWithText("Search customers or projects").performTextInput("expo")
        StandIns.settleUntil(compose, host, hasText("Food Expo stand"))
        compose.onNodeWithText("Food Expo stand").performClick()
        host.settle()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = claims().single { it.description == "Flour" }
        // The project is held as JSON, so its id is read through the object; a missing id gives
        // null and fails the comparison.
        assertEquals(listOf("SUBMITTED", "pr-expo"), listOf(claim.status, claim.project.jsonObject["id"]?.jsonPrimitive?.content))
        // Both categories are kept, Region with its chosen option and tc-dept with no option since
        // none was picked; comparing the serialized JSON also checks their order and keys.
        assertEquals("[{\"torleTixId\":\"tc-region\",\"trackingOptionId\":\"to-south\"},{\"torleTixId\":\"tc-dept\"}]", claim.trackingItems.toString())
    }

    @Test
    fun aDraftIsOpenedEditedAndSaved() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Drafts"))
        compose.onNodeWithText("Drafts").performClick()
        StandIns.settleUntil(compose, host, hasText("Client lunch", substring = true))
        compose.onNodeWithText("Client lunch", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Description (optional)"))

        // Clearing first is needed because performTextInput appends; without it the field would
        // read Client lunchClient dinner.
        compose.onNodeWithText("Description (optional)").performTextClearance()
        compose.onNodeWithText("Description (optional)").performTextInput("Client dinner")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Saving returns to the list, and the match skips the editor's field that holds the same
        // text.
        StandIns.settleUntil(compose, host, hasText("Client dinner", substring = true) and !hasSetTextAction())

        compose.onNodeWithText("Client dinner", substring = true).assertIsDisplayed()
        val claim = claims().single { it.id == "cl-101" }
        // Saving an edited draft keeps it a DRAFT on the server under its original id cl-101.
        assertEquals(listOf("Client dinner", "DRAFT"), listOf(claim.description, claim.status))
    }

    @Test
    fun anAccountTheServerRefusesFailsTheSave() {
        val host = StandIns.newExpenseClaim(compose)
        StandIns.pick(compose, host, "Account", "429 - General expenses")
        // Meanwhile the organisation takes the account off expense claims: the save is refused.
        StandIns.servers.api.expenses.withdrawAccount(alex, "acc-429")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("The claim could not be sent. Try again."))
        compose.onNodeWithText("The claim could not be sent. Try again.", useUnmergedTree = true).assertExists()
        // No claim with acc-429 is on the server afterwards, so the refused save stored nothing.
        assertEquals(null, claims().firstOrNull { it.accountId == "acc-429" })
    }
}
