/*
 * Builds a pull-to-refresh lazy list from one TimesheetSummary: a "summary" item, a "message" item
 * only when there is a message, one item per day, then an "actions" item. Whether days can be
 * edited is worked out once from the status and passed to every day item. Day taps become
 * TimeblockNavigation values sent to onEventAction, so the caller does the navigating.
 */
package app.timesheet2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetDay
import app.domain.model.TimesheetSummary
import app.timesheet.ui.DayEntry
import app.timesheet.ui.ItemPosition






import app.timesheet3.EditNote
import app.timesheet3.TimeblockNavigation
import intervals.validity.IntervalValidity

/**
 * The timesheet's body: its period and status, its message, one card per day (time blocks or
 * intervals and the day's note) and, last, the totals with the actions its status allows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TimesheetDetailsList(
    modifier: Modifier,
    scrollState: LazyListState,
    timesheet: TimesheetSummary,
    validationResult: IntervalValidity?,
    isRefreshing: Boolean,
    onDelete: () -> Unit,
    onEventAction: (TimeblockNavigation) -> Unit,
    onRefresh: () -> Unit,
    onEdit: () -> Unit,
    onClearError: () -> Unit,
    onSubmit: () -> Unit,
) {
    // Only a Draft status makes the day rows editable; Approved or any other status shows them
    // read-only.
    val editable = timesheet.status is ApprovalStatus.Draft
    // onRefresh runs when the user pulls far enough, and the caller must then set isRefreshing
    // back to false to hide the indicator.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    Box(modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(state = scrollState, modifier = Modifier.fillMaxSize()) {
            // Fixed string keys keep the summary, message and actions items apart from the day
            // items, whose keys are numbers.
            item(key = "summary", content = TimesheetSummaryItem(timesheet))
            if (timesheet.message != null) item(key = "message", content = TimesheetNotesItem(timesheet))
            // Each day is keyed by its date in milliseconds. Lazy list keys must be unique, so two
            // entries with the same timestamp would break the list.
            itemsIndexed(timesheet.entries, key = { _, day -> day.date.time }) { index, day ->
                val position = ItemPosition.positionOf(index, timesheet.entries)
                // Time-block days go through TimeBlockListItem, run in this item scope. Interval
                // days go through DayEntry with the add, interval and note callbacks. Validation
                // issues are passed only when a result exists and is invalid, so a null or valid
                // result hides them.
                when (day) {
                    is TimesheetDay.WithTimeBlocks -> TimeBlockListItem(day, position, editable, onEventAction).invoke(this)
                    is TimesheetDay.WithIntervals -> DayEntry(
                        entry = day,
                        backgroundType = position,
                        onAddIntervalClick = TimesheetSelectionCallback(day, onEventAction),
                        onIntervalClick = DateIntervalMapper(day, onEventAction),
                        onNoteClick = { onEventAction(EditNote(day.date)) },
                        isEditable = editable,
                        validationIssues = if (validationResult?.isValid == false) day.validationIssues else null,
                    )
                }
            }
            // The actions item always comes last. It gets the whole timesheet, so it can offer the
            // actions that fit the timesheet's status.
            item(key = "actions") { TimeBlockActionsItem(timesheet, onEdit, onDelete, onSubmit).invoke(this) }
        }
        // Drawn after the list inside the Box, so the indicator sits over the list at the top
        // centre.
        PullRefreshIndicator(isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}
