package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** A claim paid with the company's money, to a contact picked from the organisation's contacts. */
@RunWith(RobolectricTestRunner::class)
class NonReimbursableClaimTest {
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

    @Test
    fun aCompanyPaidClaimToAPickedContactIsSubmitted() {
        // Alex may pay claims from the company card; a new claim then starts as paid with company money.
        StandIns.servers.api.expenses.holdBankAccount(alex, "ba-card")
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Company card").assertIsDisplayed()
        compose.onNodeWithText("Amount").performTextInput("64")
        compose.onNodeWithText("Description (optional)").performTextInput("Paper order")
        compose.onNodeWithText("Spent at").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Paper Plus").performClick()
        host.settle()
        compose.onNodeWithText("Account").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("429 - General expenses").performClick()
        host.settle()
        compose.onNodeWithText("Tax rate").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("GST on expenses").performClick()
        host.settle()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Paper order" }
        assertEquals(
            listOf("SUBMITTED", "NON_REIMBURSABLE", "Paper Plus", "cn-paper", "ba-card"),
            listOf(claim.status, claim.type, claim.vendor, claim.vendorContactId, claim.bankAccount.jsonObject["accountId"]?.jsonPrimitive?.content),
        )
    }
}
