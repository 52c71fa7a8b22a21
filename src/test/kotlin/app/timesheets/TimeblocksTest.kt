/*
 * Covers the duration draft's time blocks end to end. A block added through the sheet's duration
 * picker reaches the server and the day's total, and is deleted after confirmation. A block with
 * no duration or a zero duration is refused without a server call. Each test reads the draft's
 * first day straight from the servers' store, so the assertions check what was sent rather than
 * only what is shown; settleUntil waits for the screen to catch up before the UI is asserted.
 */
package app.timesheets

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Time blocks of a duration timesheet, added, deleted and refused from the timesheet's details. */
@RunWith(RobolectricTestRunner::class)
class TimeblocksTest {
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
     * Logs in, opens the draft from the timesheets tab and waits until its Add buttons show, which
     * marks the details as loaded.
     */
    private fun openDraft() = StandIns.logIn(compose).also { host ->
        compose.onNodeWithText("Timesheets").performClick()
        StandIns.settleUntil(compose, host, hasText("7 Dec 2026 - 13 Dec 2026"))
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").performClick()
        StandIns.settleUntil(compose, host, hasContentDescription("Add"))
    }

    @Test
    fun aTimeBlockIsAddedAndThenDeleted() {
        val host = openDraft()
        // A lambda, so each call re-reads the store after the preceding steps.
        val blocks = { StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-12-07" }.days.first().blocks }
        // [0] takes the first of the screen's Add buttons.
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        StandIns.settleUntil(compose, host, hasText("Ordinary Hours"))
        // The earnings rate starts at the employee's first; the duration comes from the picker.
        compose.onNodeWithText("Ordinary Hours").assertIsDisplayed()
        compose.onNodeWithText("Duration").performClick()
        host.settle()
        pickTime(host, "2", "15")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        // The existing 480-minute (8:00) block stays first; 2 hours 15 minutes is stored as 135.
        assertEquals(listOf(480L, 135L), blocks().map { it.minutes })
        // The day's total follows the server's (8:00 + 2:15).
        StandIns.settleUntil(compose, host, hasText("10:15"))
        compose.onNodeWithText("10:15").assertIsDisplayed()
        // Opening the block by its duration label leads to its details, where Delete is offered.
        compose.onNodeWithText("2:15 hrs").performClick()
        StandIns.settleUntil(compose, host, hasText("Delete"))
        compose.onNodeWithText("Delete").performClick()
        // Delete only asks; the block is removed once the confirmation button is pressed.
        compose.onNodeWithTag("Confirmation Button").performClick()
        host.settle()
        assertEquals(listOf(480L), blocks().map { it.minutes })
        // shown = false waits for the label to disappear, since the list refreshes after the
        // server call.
        StandIns.settleUntil(compose, host, hasText("2:15 hrs"), shown = false)
        compose.onNodeWithText("2:15 hrs").assertDoesNotExist()
    }

    @Test
    fun aTimeBlockWithoutADurationIsRefusedBeforeAnythingIsSent() {
        val host = openDraft()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        StandIns.settleUntil(compose, host, hasText("Duration"))
        // Done is pressed with no duration picked.
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        compose.onNodeWithText("Enter a duration").assertIsDisplayed()
        // A zero duration is refused too.
        compose.onNodeWithText("Duration").performClick()
        host.settle()
        // Zero hours and zero minutes.
        pickTime(host, "0", "0")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        compose.onNodeWithText("Enter a duration").assertIsDisplayed()
        // Leaves the sheet unsaved; the count below shows the refused attempts sent nothing,
        // leaving the day with its one block.
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()
        assertEquals(1, StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-12-07" }.days.first().blocks.size)
    }
}
