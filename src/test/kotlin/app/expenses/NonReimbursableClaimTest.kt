/*
 * Checks claims paid with company money by filling the new-claim form and then reading what the
 * server stored for alex through claimsOf. Before any test runs, the class setup gives alex the
 * held bank account ba-card. One test adds a second account, so methods run in name order:
 * aCompanyPaid… first, aSecondHeld… next, then switchedTo…. Each test types its own description,
 * and the shared pickAccountAndTaxRateAndSubmit picks the account and submits. The stored claim is
 * then found by that unique description.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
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
            StandIns.servers.api.expenses.holdBankAccount(alex, "ba-card")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both tests that submit call this last. The settle after tapping Submit lets the submission
     * reach the server before the caller reads claimsOf.
     */
    private fun pickAccountAndTaxRateAndSubmit(host: Host) {
        // The account brings its default tax rate.
        StandIns.pick(compose, host, "Account", "429 - General expenses")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()
    }

    @Test
    fun aCompanyPaidClaimToAPickedContactIsSubmitted() {
        val host = StandIns.newExpenseClaim(compose)
        // Company card shows without being picked because ba-card is alex's only held account when
        // this test runs first.
        compose.onNodeWithText("Company card").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Amount").performTextInput("64")
        compose.onNodeWithText("Description (optional)").performTextInput("Paper order")
        StandIns.pick(compose, host, "Spent at", "Paper Plus")
        pickAccountAndTaxRateAndSubmit(host)

        // single throws unless exactly one of alex's claims carries this description, which is why
        // each test types a different one.
        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Paper order" }
        // In order: status, claim type, vendor name, the picked contact's id, and the id inside
        // the bankAccount JSON object.
        assertEquals(
            listOf("SUBMITTED", "NON_REIMBURSABLE", "Paper Plus", "cn-paper", "ba-card"),
            listOf(claim.status, claim.type, claim.vendor, claim.vendorContactId, claim.bankAccount.jsonObject["accountId"]?.jsonPrimitive?.content),
        )
    }

    @Test
    fun aSecondHeldBankAccountPickedInThePickerIsSubmitted() {
        // With ba-cheque added, alex holds two accounts, so this test chooses Business cheque in
        // the picker instead of relying on a preselected account.
        StandIns.servers.api.expenses.holdBankAccount(alex, "ba-cheque")
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Amount").performTextInput("12")
        compose.onNodeWithText("Description (optional)").performTextInput("Cheque fee")
        StandIns.pick(compose, host, "Spent at", "Paper Plus")
        // The picker's label Business cheque must reach the server as the account id ba-cheque, as
        // the assertion below checks.
        StandIns.pick(compose, host, "Company bank account", "Business cheque")
        pickAccountAndTaxRateAndSubmit(host)

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Cheque fee" }
        assertEquals("ba-cheque", claim.bankAccount.jsonObject["accountId"]?.jsonPrimitive?.content)
    }

    @Test
    fun switchedToPersonalMoneyTheClaimDropsTheBankAccountAndTakesATypedVendor() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Paid with").performClick()
        host.settle()
        compose.onNodeWithText("Personal money").performClick()
        host.settle()
        // Choosing Personal money removes the company account from the form, so no account is
        // sent.
        compose.onNodeWithText("Company card").assertDoesNotExist()
        compose.onNodeWithText("Amount").performTextInput("30")
        compose.onNodeWithText("Description (optional)").performTextInput("Train fare")
        // With personal money, Spent at is typed as free text instead of picked from contacts, so
        // the claim carries a vendor name but no contact id.
        compose.onNodeWithText("Spent at").performTextInput("City Rail")
        pickAccountAndTaxRateAndSubmit(host)

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Train fare" }
        // bankAccount is a JSON element, so an absent account shows as JsonNull, while
        // vendorContactId is a plain Kotlin null.
        assertEquals(listOf("SUBMITTED", "STANDARD", "City Rail", null, JsonNull), listOf(claim.status, claim.type, claim.vendor, claim.vendorContactId, claim.bankAccount))
    }
}
