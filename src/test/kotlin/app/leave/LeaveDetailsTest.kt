/*
 * Opens a leave request from the Leave tab, deletes it through the confirmation dialog, and checks
 * both the server and the tab. The row is found by its date text and the details by the
 * description. The server check by id lr-2027-02 runs first, then the test waits for the row to
 * leave the list.
 */
package app.leave

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.obvedex.payday.StandIns
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A leave request opened from the leave tab and deleted from its details screen. */
@RunWith(RobolectricTestRunner::class)
class LeaveDetailsTest {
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
    fun aRequestedLeaveOpensFromTheListAndIsDeleted() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Leave").performClick()
        // A substring match, since the row's label holds the date inside longer text.
        StandIns.settleUntil(compose, host, hasText("Fri 19 Feb", substring = true))
        compose.onNodeWithText("Fri 19 Feb", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Family visit"))
        compose.onNodeWithText("Family visit").assertIsDisplayed()

        compose.onNodeWithText("Delete").performScrollTo().performClick()
        // Settling lets the confirmation dialog appear before its buttons are looked up.
        host.settle()
        // The dialog confirms or cancels.
        compose.onNodeWithText("Cancel").assertIsDisplayed()
        compose.onNodeWithText("Confirm").performClick()
        host.settle()
        // The server is checked straight after the confirm. The list can refresh later, which is
        // why the wait below comes after this check.
        assertFalse(StandIns.servers.api.leaveRequests().any { it.id == "lr-2027-02" })
        // shown = false makes settleUntil wait for the matching node to disappear.
        StandIns.settleUntil(compose, host, hasText("Fri 19 Feb", substring = true), shown = false)
        compose.onNodeWithText("Fri 19 Feb", substring = true).assertDoesNotExist()
    }
}
