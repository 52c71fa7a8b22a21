/*
 * Drives the leave request form from the Leave tab in three cases: creating a request, editing a
 * request's description, and an edit the server refuses. Results are checked on
 * StandIns.servers.api.leaveRequests and on screen. openTheEditFormOf finds a row by scrolling the
 * tab's list to its date text. pickLastTwoDaysOfTheMonth reaches into the MaterialDatePicker
 * dialog, which is built from Views rather than Compose. It walks those views with views, taps the
 * last two day cells and confirms.
 */
package app.leave

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.launcher.Host
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** Requesting leave and editing a request, from the leave tab, against the stand-in's leave. */
@RunWith(RobolectricTestRunner::class)
class LeaveRequestTest {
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
    fun leaveRequestedFromTheLeaveTabIsSavedAndListed() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Leave").performClick()
        host.settle()
        compose.onNodeWithText("Request leave").performClick()
        StandIns.settleUntil(compose, host, hasText("Leave type"))
        compose.onNodeWithText("Leave type").performClick()
        StandIns.settleUntil(compose, host, hasText("Sick Leave"))
        compose.onNodeWithText("Sick Leave").performClick()
        host.settle()
        compose.onNodeWithText("Dates").performClick()
        host.settle()
        // The picked days depend on the month the picker opens on, so they are returned and
        // compared with the server's record rather than fixed in the test.
        val (start, end) = pickLastTwoDaysOfTheMonth(host)
        host.settle()
        compose.onNodeWithText("Approver").performScrollTo().performClick()
        // The approver list marks the logged-in user with "(you)".
        StandIns.settleUntil(compose, host, hasText("Alex Morgan (you)"))
        compose.onNodeWithText("Alex Morgan (you)").performClick()
        // Done closes the approver selection before the description is filled.
        compose.onNodeWithText("Done").performClick()
        host.settle()
        compose.onNodeWithText("Description").performScrollTo().performTextInput("Flu")
        // The user approves their own leave, so the form approves it.
        compose.onNodeWithText("Approve leave request").performScrollTo().performClick()
        host.settle()

        // single fails unless exactly one stored request has the description Flu.
        val created = StandIns.servers.api.leaveRequests().single { it.description == "Flu" }
        // In order: leave type id, start date, end date and status.
        assertEquals(listOf("lt-sick", start, end, "approved"), listOf(created.leaveTypeId, created.startDate, created.endDate, created.status))
        // The list's row, not the form's leave type.
        StandIns.settleUntil(compose, host, hasText("Sick Leave", substring = true) and !hasText("Leave type"))
        compose.onNodeWithText("Sick Leave", substring = true).assertIsDisplayed()
    }

    @Test
    fun anEditedRequestIsSavedAndShownInItsDetails() {
        // The row showing 6 Apr is the request whose id, lr-2027-04, the assertion below reads.
        val host = openTheEditFormOf("6 Apr")
        // performTextReplacement replaces the old description, where performTextInput would append
        // to it.
        compose.onNodeWithText("Description").performScrollTo().performTextReplacement("Moving house")
        compose.onNodeWithText("Update leave request").performScrollTo().performClick()
        host.settle()
        assertEquals("Moving house", StandIns.servers.api.leaveRequests().single { it.id == "lr-2027-04" }.description)
        // Requiring non-editable text makes the wait end on the details screen, not on the form
        // field still holding the new text.
        StandIns.settleUntil(compose, host, hasText("Moving house") and !hasSetTextAction())
        compose.onNodeWithText("Moving house").assertIsDisplayed()
        // Back to the list, which leaves no screen of this test busy for the next.
        (host.top as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
    }

    @Test
    fun anEditTheServerRefusesShowsTheFailureDialog() {
        val host = openTheEditFormOf("19 Feb")
        // Meanwhile the approver declines the request, and the server refuses edits of declined leave.
        StandIns.servers.api.declineLeave("lr-2027-02", "Stocktake")
        compose.onNodeWithText("Description").performScrollTo().performTextReplacement("Family trip")
        compose.onNodeWithText("Update leave request").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("The leave request could not be updated"))
        compose.onNodeWithText("The leave request could not be updated").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
        compose.onNodeWithText("The leave request could not be updated").assertDoesNotExist()
        // After Cancel, the server still holds the old description Family visit, so the refused
        // edit changed nothing.
        assertEquals("Family visit", StandIns.servers.api.leaveRequests().single { it.id == "lr-2027-02" }.description)
    }

    /** From the leave tab, opens the leave whose row shows [day] and taps its edit button. */
    private fun openTheEditFormOf(day: String): Host {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Leave").performClick()
        // Matches the vertical scrollable list that can scroll to a child; waiting for it ensures
        // the list is composed before scrolling.
        StandIns.settleUntil(compose, host, hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // performScrollToNode brings into view a row that may not be composed yet, so the click
        // below can find it; [0] takes the first such list.
        compose.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0].performScrollToNode(hasText(day, substring = true))
        compose.onNodeWithText(day, substring = true).performClick()
        // The details screen's edit button shows once the request has loaded.
        StandIns.settleUntil(compose, host, hasContentDescription("Edit"))
        compose.onNodeWithContentDescription("Edit").performClick()
        // The Description label marks the edit form as open.
        StandIns.settleUntil(compose, host, hasText("Description"))
        return host
    }

    /** Taps the last two days of the month the date range picker shows, then its save button. */
    private fun pickLastTwoDaysOfTheMonth(host: Host): Pair<LocalDate, LocalDate> {
        // Found by the tag the screen shows the picker under; the cast fails if another kind of
        // fragment holds that tag.
        val picker = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("date_range_picker_tag") as MaterialDatePicker<*>
        // The picker's views live in its dialog's own window, not the activity's, so the search
        // starts at that window's decor view.
        val root = picker.requireDialog().window!!.decorView
        // Day cells are the adapter items that are Long epoch milliseconds; other items are not.
        // The chosen grid is the first shown grid holding any day, which is the month on screen.
        val month = views(root).filterIsInstance<GridView>().first { grid -> grid.isShown && (0 until grid.count).any { grid.adapter.getItem(it) is Long } }
        // For a 30-day month this gives the positions of days 29 and 30, start first.
        val days = (0 until month.count).filter { month.adapter.getItem(it) is Long }.takeLast(2)
        // getChildAt counts only visible children, so the adapter position is shifted by
        // firstVisiblePosition. The position and id are passed as the grid's click listener would
        // receive them.
        days.forEach { month.performItemClick(month.getChildAt(it - month.firstVisiblePosition), it, it.toLong()) }
        // The confirm button saves the range and closes the dialog.
        root.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        // The milliseconds are read in UTC, in which MaterialDatePicker keeps its days. days holds
        // exactly two entries, so it[0] is the start and it[1] the end.
        return days.map { Instant.ofEpochMilli(month.adapter.getItem(it) as Long).atZone(ZoneOffset.UTC).toLocalDate() }.let { it[0] to it[1] }
    }

    /**
     * A lazy depth-first walk: each view first, then each child's subtree in child order, so a
     * first() call stops as soon as it matches.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }
}
