package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import kotlinx.serialization.json.JsonNull
import stubs.launcher.Host
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/** A claim paid with the company's money, to a contact picked from the organisation's contacts. */
// By name: the test holding a second account runs after the one whose only account is preselected.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class NonReimbursableClaimTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Alex may pay claims from the company card; a new claim then starts as paid with company money.
            StandIns.servers.api.expenses.holdBankAccount("5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f", "ba-card")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val alex = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

    private fun newClaim() = StandIns.logIn(compose).also { host ->
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
    }

    private fun pickAccountAndTaxRateAndSubmit(host: Host) {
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
    }

    @Test
    fun aCompanyPaidClaimToAPickedContactIsSubmitted() {
        val host = newClaim()
        compose.onNodeWithText("Company card").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Amount").performTextInput("64")
        compose.onNodeWithText("Description (optional)").performTextInput("Paper order")
        compose.onNodeWithText("Spent at").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Paper Plus").performClick()
        host.settle()
        pickAccountAndTaxRateAndSubmit(host)

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Paper order" }
        assertEquals(
            listOf("SUBMITTED", "NON_REIMBURSABLE", "Paper Plus", "cn-paper", "ba-card"),
            listOf(claim.status, claim.type, claim.vendor, claim.vendorContactId, claim.bankAccount.jsonObject["accountId"]?.jsonPrimitive?.content),
        )
    }

    @Test
    fun aSecondHeldBankAccountPickedInThePickerIsSubmitted() {
        StandIns.servers.api.expenses.holdBankAccount(alex, "ba-cheque")
        val host = newClaim()
        compose.onNodeWithText("Amount").performTextInput("12")
        compose.onNodeWithText("Description (optional)").performTextInput("Cheque fee")
        compose.onNodeWithText("Spent at").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Paper Plus").performClick()
        host.settle()
        compose.onNodeWithText("Company bank account label").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Business cheque").performClick()
        host.settle()
        pickAccountAndTaxRateAndSubmit(host)

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Cheque fee" }
        assertEquals("ba-cheque", claim.bankAccount.jsonObject["accountId"]?.jsonPrimitive?.content)
    }

    @Test
    fun switchedToPersonalMoneyTheClaimDropsTheBankAccountAndTakesATypedVendor() {
        val host = newClaim()
        compose.onNodeWithText("Paid with label").performClick()
        host.settle()
        compose.onNodeWithText("Personal money").performClick()
        host.settle()
        compose.onNodeWithText("Company card").assertDoesNotExist()
        compose.onNodeWithText("Amount").performTextInput("30")
        compose.onNodeWithText("Description (optional)").performTextInput("Train fare")
        compose.onNodeWithText("Spent at").performTextInput("City Rail")
        pickAccountAndTaxRateAndSubmit(host)

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Train fare" }
        assertEquals(listOf("SUBMITTED", "STANDARD", "City Rail", null, JsonNull), listOf(claim.status, claim.type, claim.vendor, claim.vendorContactId, claim.bankAccount))
    }
}
