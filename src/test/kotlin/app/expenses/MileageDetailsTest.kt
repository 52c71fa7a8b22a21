/*
 * Drives a distance claim through the Compose UI under Robolectric: it fills kilometres, rate and
 * description, picks an account and submits. It then opens the submitted row to check the details
 * screen, and opens the editor from the details screen's top bar. Each step waits with
 * StandIns.settleUntil on a semantics matcher before it asserts, so no check runs against a screen
 * that is still loading.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A distance claim's details, opened from the expenses tab's list. */
@RunWith(RobolectricTestRunner::class)
class MileageDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Requires an editable node with the label, so the same words shown as plain text elsewhere,
     * such as in a list row, are not matched.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    @Test
    fun aSubmittedDistanceClaimOpensOnItsDistanceRateAndAmount() {
        // Passing a matcher on the editable Kilometres field makes newClaim return only once that
        // input is in the tree, so the typing below has a target.
        val host = StandIns.newClaim(compose, "Distance claim", shows = hasText("Kilometres") and hasSetTextAction())
        field("Kilometres").performTextInput("12.5")
        field("Rate (NZD/Km)").performTextInput("0.8")
        field("Description (optional)").performTextInput("Site visit")
        StandIns.pick(compose, host, "Account", "420 - Travel")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // Requiring non-editable text means the wait ends on the list row, not on the description
        // field that still holds the typed "Site visit".
        StandIns.settleUntil(compose, host, hasText("Site visit", substring = true) and !hasSetTextAction())

        // A submitted distance claim can't be edited: its row opens its details (GET v2/expenses/{id}).
        compose.onNodeWithText("Site visit", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Site visit"))
        compose.onNodeWithText("Site visit").assertIsDisplayed()
        // The details show two decimals: 12.5 km as 12.50 and the rate 0.8 as 0.80. The amount
        // below is their product, 12.5 × 0.8 = 10.00, with the currency in front.
        compose.onNodeWithText("12.50").assertExists()
        compose.onNodeWithText("0.80").assertExists()
        compose.onNodeWithText("NZD 10.00").assertExists()

        // The top bar's edit opens the mileage editor on the claim.
        compose.onNodeWithContentDescription("Edit claim").performClick()
        // hasText also matches an editable node's input, so this waits until the editor has loaded
        // the stored rate 0.8, not merely the empty form.
        StandIns.settleUntil(compose, host, hasText("Rate (NZD/Km)") and hasSetTextAction() and hasText("0.8"))
        field("Rate (NZD/Km)").assertTextContains("0.8")
    }
}
