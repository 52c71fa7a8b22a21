/*
 * Opens timesheets from the tab and checks their details. For the duration draft it checks block
 * names and daily and weekly totals. On the start-end draft it takes a day note through add, edit
 * and delete. It also submits to a picked approver and handles a submit the server refuses with
 * its issue named. The tests read, and in one case alter, the servers' timesheet store directly;
 * the servers start once per class, so the test that changes shared data puts it back. submitToSam
 * is the shared submit path and waits for whatever matcher the caller says proves the answer
 * arrived.
 */
package app.timesheets

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.TimesheetsStandIn
import stubs.launcher.Host
import java.time.LocalTime
import org.robolectric.RobolectricTestRunner

/** A timesheet opened from the timesheets tab: its days' time and its totals. */
@RunWith(RobolectricTestRunner::class)
class TimesheetDetailsTest {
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
     * The wait is on Submit rather than the period's label, because that label also appears on the
     * list screen.
     */
    private fun openDraft() = StandIns.logIn(compose).also { host ->
        compose.onNodeWithText("Timesheets").performClick()
        StandIns.settleUntil(compose, host, hasText("7 Dec 2026 - 13 Dec 2026"))
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").performClick()
        // A loaded draft offers its submit.
        StandIns.settleUntil(compose, host, hasContentDescription("Submit"))
    }

    /** Submits the timesheet to Sam, and settles until the screen [shows] the answer. */
    private fun submitToSam(host: Host, shows: SemanticsMatcher) {
        compose.onNodeWithContentDescription("Submit").performClick()
        // The approver list comes from the servers, so the test waits until the approver's row
        // appears before picking it.
        StandIns.settleUntil(compose, host, hasText("Sam Patel"))
        compose.onNodeWithText("Sam Patel").performClick()
        compose.onNodeWithText("Done").performClick()
        StandIns.settleUntil(compose, host, shows)
    }

    @Test
    fun aDurationTimesheetShowsItsTimeBlocksAndTotals() {
        openDraft()
        // substring = true makes sure no label containing the word shows, whatever text surrounds
        // it.
        compose.onNodeWithText("Stocktake", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Overtime").assertIsDisplayed()
        // A day's total sums its blocks (7:30 + 1:30).
        compose.onNodeWithText("9:00").assertIsDisplayed()
        // The remaining totals sit further down; scrolling the scrollable container to the submit
        // button brings them along.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Submit timesheet"))
        compose.onNodeWithText("15:30").assertExists()
        compose.onNodeWithText("17:00").assertIsDisplayed()
    }

    @Test
    fun aNoteIsAddedEditedAndDeletedOnAnIntervalDay() {
        val host = openIntervalDraft(compose)
        // A start-end timesheet lists its days' intervals.
        compose.onNodeWithText("Work 9:00 - 17:00").assertIsDisplayed()
        // [0] is the first Add on screen; it opens a menu of what to add.
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        host.settle()
        compose.onNodeWithText("Add note").performClick()
        StandIns.settleUntil(compose, host, hasText("Note"))
        // An empty note is refused before anything is sent.
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        compose.onNodeWithText("Enter a note").assertIsDisplayed()
        // performTextInput types into the field labelled Note.
        compose.onNodeWithText("Note").performTextInput("Early finish")
        compose.onNodeWithContentDescription("Done").performClick()
        // The day's note, not the editor's field.
        StandIns.settleUntil(compose, host, hasText("Early finish") and !hasSetTextAction())
        compose.onNodeWithText("Early finish").assertIsDisplayed()
        // The sheet is the servers' live record, so the later asserts on it see each change
        // without fetching it again.
        val sheet = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-11-23" }
        assertEquals("Early finish", sheet.days.first().note)
        // The note opens again to be changed, then deleted once confirmed.
        compose.onNodeWithText("Early finish").performClick()
        StandIns.settleUntil(compose, host, hasText("Early finish") and hasSetTextAction())
        // Replacement clears the old text, whereas input would append to it.
        compose.onNodeWithText("Early finish").performTextReplacement("Left at 3")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        assertEquals("Left at 3", sheet.days.first().note)
        StandIns.settleUntil(compose, host, hasText("Left at 3") and !hasSetTextAction())
        compose.onNodeWithText("Left at 3").performClick()
        StandIns.settleUntil(compose, host, hasText("Delete"))
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithTag("Confirmation Button").performClick()
        host.settle()
        // Deleting clears the note to null rather than to an empty string.
        assertEquals(null, sheet.days.first().note)
        StandIns.settleUntil(compose, host, hasText("Left at 3"), shown = false)
        compose.onNodeWithText("Left at 3").assertDoesNotExist()
    }

    @Test
    fun aDraftIsSubmittedToThePickedApprover() {
        val host = openDraft()
        submitToSam(host, hasText("7 Dec 2026 - 13 Dec 2026"))
        val sheet = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-12-07" }
        assertEquals("requested", sheet.status)
        // The approver is sent by id, not by name.
        assertEquals(listOf("9e2d7a44-61b3-4c85-b0f2-7d1e3a5c9b22"), sheet.approverIds)
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").assertIsDisplayed()
        // The list says so until the message times out.
        compose.onNodeWithText("Timesheet submitted").assertIsDisplayed()
        // The message's timeout runs on the compose clock, so advancing that clock by 5 seconds
        // lets it expire without real waiting.
        compose.mainClock.advanceTimeBy(5_000)
        host.settle()
        compose.onNodeWithText("Timesheet submitted").assertDoesNotExist()
    }

    @Test
    fun aSubmitTheServerRefusesShowsItsIssues() {
        // A second work interval overlapping the first on 23 Nov.
        val sheet = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-11-23" }
        // Added before the draft opens, so the loaded day already carries the overlap.
        sheet.days.first().intervals += TimesheetsStandIn.Interval("in-overlap", LocalTime.of(16, 0), LocalTime.of(18, 0), "work")
        val host = openIntervalDraft(compose)
        // The day names its issue in the app's own words.
        compose.onNodeWithText("Work times overlap").assertIsDisplayed()
        // A refused submit shows the server's issue text, and that text is what settleUntil waits
        // for.
        submitToSam(host, hasText("Work intervals overlap on Mon 23 Nov"))
        compose.onNodeWithText("Work intervals overlap on Mon 23 Nov").assertIsDisplayed()
        // The refusal leaves the sheet a draft.
        assertEquals("draft", sheet.status)
        // The servers serve the whole class: the day gets its one interval back.
        sheet.days.first().intervals.removeIf { it.id == "in-overlap" }
    }
}
