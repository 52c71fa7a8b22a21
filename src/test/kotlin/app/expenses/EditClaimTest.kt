package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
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

    private val alex = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

    /** Alex's claims as the stand-in holds them. */
    private fun claims() = StandIns.servers.api.expenses.claimsOf(alex)

    @Test
    fun aNewClaimIsFilledInAndSubmittedAndListsInProgress() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        // The receipt capture opens first; skipping it opens the editor.
        compose.onNodeWithText("Skip").performClick()
        host.settle()

        // Submitting it empty is refused before anything is sent: amount, vendor, account and tax
        // rate are required.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()
        assertEquals(4, compose.onAllNodesWithText("Required", useUnmergedTree = true).fetchSemanticsNodes().size)
        assertEquals(8, claims().size)

        compose.onNodeWithText("Amount").performTextInput("42.5")
        compose.onNodeWithText("Description (optional)").performTextInput("Team taxi")
        compose.onNodeWithText("Spent at").performTextInput("City Cabs")
        compose.onNodeWithText("Account").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("420 - Travel").performClick()
        host.settle()
        compose.onNodeWithText("Tax rate").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("GST on expenses").performClick()
        host.settle()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        // Back on the list, the claim is in progress, and the server holds it as submitted.
        compose.onNodeWithText("Team taxi", substring = true).assertIsDisplayed()
        val claim = claims().single { it.description == "Team taxi" }
        assertEquals(listOf("SUBMITTED", 42.5, "City Cabs", "acc-420", "INPUT2"), listOf(claim.status, claim.total, claim.vendor, claim.accountId, claim.taxType))
    }

    @Test
    fun aNewClaimKeepsItsTrackingCategoriesAndProject() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
        compose.onNodeWithText("Amount").performTextInput("12")
        compose.onNodeWithText("Description (optional)").performTextInput("Flour")
        compose.onNodeWithText("Spent at").performTextInput("Mill Supplies")
        compose.onNodeWithText("Account").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("420 - Travel").performClick()
        host.settle()
        compose.onNodeWithText("Tax rate").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("No GST").performClick()
        host.settle()
        compose.onNodeWithText("Region").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("South").performClick()
        host.settle()
        compose.onNodeWithText("Assign to customer or project").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Search customers or projects").performTextInput("expo")
        host.settle()
        compose.onNodeWithText("Food Expo stand").performClick()
        host.settle()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = claims().single { it.description == "Flour" }
        assertEquals(listOf("SUBMITTED", "pr-expo"), listOf(claim.status, claim.project.jsonObject["id"]?.jsonPrimitive?.content))
        assertEquals("[{\"torleTixId\":\"tc-region\",\"trackingOptionId\":\"to-south\"},{\"torleTixId\":\"tc-dept\"}]", claim.trackingItems.toString())
    }

    @Test
    fun aDraftIsOpenedEditedAndSaved() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Tab label draft").performClick()
        host.settle()
        compose.onNodeWithText("Client lunch", substring = true).performClick()
        host.settle()

        compose.onNodeWithText("Description (optional)").performTextClearance()
        compose.onNodeWithText("Description (optional)").performTextInput("Client dinner")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        host.settle()

        compose.onNodeWithText("Client dinner", substring = true).assertIsDisplayed()
        val claim = claims().single { it.id == "cl-101" }
        assertEquals(listOf("Client dinner", "DRAFT"), listOf(claim.description, claim.status))
    }

    @Test
    fun anAccountTheServerRefusesIsShownOnTheAccountField() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
        compose.onNodeWithText("Account").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("429 - General expenses").performClick()
        host.settle()
        // Meanwhile the organisation takes the account off expense claims: the save is refused.
        StandIns.servers.api.expenses.withdrawAccount(alex, "acc-429")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("This account is no longer available", useUnmergedTree = true).assertExists()
        assertEquals(null, claims().firstOrNull { it.accountId == "acc-429" })
    }
}
