/*
 * Lays out an approval timesheet as one pull-to-refresh list: a summary header, the entries in
 * week groups, and an approve and decline section at the end. Sticky week headers appear only when
 * there are at least two week groups, and each day is drawn as a list item or a placeholder item
 * according to its TimesheetDay subtype.
 */
package timesheet.approval

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.timesheet.ui.ItemPosition
import app.domain.model.TimesheetDay
import app.domain.model.TimesheetSummary
import app.format.DateUtils2
import androidx.compose.material.pullrefresh.rememberPullRefreshState

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun TimesheetApprovalList(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    refreshing: Boolean,
    timesheet: TimesheetSummary,
    onApprove: () -> Unit,
    onDecline: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Entries grouped by their formatted week label, in original order
    val days = timesheet.entries.groupBy { DateUtils2.formatWeekRange(it.date) }

    // The indicator drawn last in the Box shares this state, so a pull calls onRefresh and the
    // spinner follows the refreshing flag.
    val refreshState = rememberPullRefreshState(refreshing, onRefresh)
    Box(
        modifier = modifier.pullRefresh(refreshState),
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .testTag("Timesheet approval details list"),
        ) {
            item(key = "header-section") {
                with(TimesheetSummaryItem(timesheet = timesheet)) { Content() }
            }

            // Week headers are only shown when there is more than one week
            val includeStickyHeader = days.size > 1
            // The inner days shadows the map and holds one week's entries. With entries from two
            // weeks, days.size is 2 and each week gets a sticky header; with one week the list
            // goes straight from the summary to the days.
            days.forEach { (week, days) ->
                if (includeStickyHeader) {
                    val weekKey = "week-$week"
                    stickyHeader(key = weekKey) {
                        with(StickyHeaderItem(headerKey = weekKey, headerSource = listState, changed = 0, headerLabel = week)) { Content() }
                    }
                }

                // Position is computed from the index within this week's list only, so the count
                // restarts at zero for each week.
                days.forEachIndexed { index, year ->
                    val position = ItemPosition.positionOf(index, days)
                    // Items are keyed by date, and lazy list keys must be unique, so each date may
                    // appear only once in the list.
                    when (year) {
                        is TimesheetDay.WithIntervals -> item(key = year.date) { with(TimesheetListItem(uiState = year, callbacks = position)) { Content() } }
                        is TimesheetDay.WithTimeBlocks -> item(key = year.date) { with(TimesheetPlaceholderItem(uiState = year, callbacks = position)) { Content() } }
                    }
                }
            }

            // Placed last, so approve and decline are reached after scrolling past every day.
            item(key = "bottom-section") {
                with(TimesheetApprovalItem(
                    timesheet = timesheet,
                    onApprove = onApprove,
                    onDecline = onDecline,
                    changed = 0,
                )) { Content() }
            }
        }

        PullRefreshIndicator(refreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}
