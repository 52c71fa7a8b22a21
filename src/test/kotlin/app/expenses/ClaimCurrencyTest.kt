package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A claim in another currency than the organisation's, converted at the server's rate. */
@RunWith(RobolectricTestRunner::class)
class ClaimCurrencyTest {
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
    fun aClaimInAnotherCurrencyIsSubmittedWithTheRateAndShowsItsConvertedTotal() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
        compose.onNodeWithText("NZD").performClick()
        host.settle()
        compose.onNodeWithText("AUD - Australian Dollar").performClick()
        host.settle()
        compose.onNodeWithText("AUD").assertIsDisplayed()

        compose.onNodeWithText("Amount").performTextInput("100")
        compose.onNodeWithText("Description (optional)").performTextInput("Sydney taxi")
        compose.onNodeWithText("Spent at").performTextInput("Harbour Cabs")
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

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Sydney taxi" }
        assertEquals(listOf("AUD", 1.08, 100.0), listOf(claim.currency, claim.currencyRate, claim.total))
        // Its details show the total converted to the organisation's currency: 100 AUD at 1.08.
        compose.onNodeWithText("Sydney taxi", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("NZD 108.00").assertExists()
    }
}
