/*
 * Drives the expense screens through Compose UI tests under Robolectric to check three things: a
 * label can be picked on a new claim, labels can be searched in the picker, and a label can filter
 * the claims list. Each test starts from a host that StandIns returns, either a fresh claim editor
 * or a logged-in home. It acts on nodes found by their text or content description and waits with
 * host.settle or StandIns.settleUntil. It then checks the screen or the claims that
 * StandIns.servers holds for alex.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Labels (the API's folders): picked on a claim in the editor, and filtering the claims list. */
@RunWith(RobolectricTestRunner::class)
class ClaimLabelsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Reading the property here makes the first access to the StandIns object, and
            // whatever it does to provide servers, happen once before any test in the class rather
            // than inside the first test.
            StandIns.servers
        }
    }

    /**
     * The empty rule launches no activity: each test gets its screen from the host StandIns
     * returns, and this rule only finds nodes and drives the clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aLabelPickedOnANewClaimIsSavedWithIt() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Description (optional)").performTextInput("Visit lunch")
        // Opens the Label picker and chooses Client visits, which should then show on the editor
        // as the picked label.
        StandIns.pick(compose, host, "Label", "Client visits")
        compose.onNodeWithText("Client visits").assertIsDisplayed()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Lets the save request finish before the server's claims are read; without it the new
        // claim may not be stored yet.
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Visit lunch" }
        // The picked label is stored as the claim's folderId, so Client visits has to resolve to
        // fd-2 in the server's data.
        assertEquals("fd-2", claim.folderId)
    }

    @Test
    fun partOfALabelsNameFindsItInThePicker() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("Label").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("Client visits"))
        // The picker's search field is found by its content description, since it shows no label
        // text of its own.
        compose.onNodeWithContentDescription("Search labels").performTextInput("client")
        host.settle()
        compose.onNodeWithText("Client visits").assertIsDisplayed()
        // A changed search finds a label that the last one hid.
        compose.onNodeWithContentDescription("Search labels").performTextReplacement("trade")
        host.settle()
        compose.onNodeWithText("Trade shows").assertIsDisplayed()
    }

    @Test
    fun theClaimsListIsFilteredByTheLabelPicked() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Filter").performClick()
        StandIns.settleUntil(compose, host, hasText("Trade shows"))
        compose.onNodeWithText("Trade shows").performClick()
        // The list reloads under the label: the other claims go first, then the label's claim shows.
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true), shown = false)
        StandIns.settleUntil(compose, host, hasText("Trade show ticket", substring = true))

        // Only the claim under that label stays in progress; removing the label lists all again.
        compose.onNodeWithText("Trade show ticket", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Parking", substring = true).assertDoesNotExist()
        // Removing the label has to bring back the unfiltered list, checked by Parking showing
        // again.
        compose.onNodeWithContentDescription("Remove label").performClick()
        StandIns.settleUntil(compose, host, hasText("Parking", substring = true))
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
    }
}
