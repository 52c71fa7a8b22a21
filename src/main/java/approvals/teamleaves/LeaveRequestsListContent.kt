/*
 * Renders team leave requests as a pull-to-refresh list, grouped under sticky month headers, or
 * shows an empty-state view when there are none. The caller owns the refreshing flag and the
 * refresh callback. Pulling the list calls onRefresh, and the indicator keeps showing until the
 * caller passes refreshing as false.
 */
package approvals.teamleaves

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.leave.model.TeamLeave

import app.dates.DateFormatter.formatMonth

/**
 * Displays the leave request list UI.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun LeaveRequestsList(
    listState: LazyListState = rememberLazyListState(),
    refreshing: Boolean,
    items: List<TeamLeave>,
    onLeaveRequestClick: (TeamLeave) -> Unit,
    onRefresh: () -> Unit,
) {
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)

    Box(Modifier.pullRefresh(pullRefreshState)) {
        // With no items, the empty-state view takes the place of the whole list, so no headers or
        // rows are emitted.
        if (items.isEmpty()) {
            LeaveListComposables.LeaveListContent()
        } else {
            LazyColumn(state = listState) {
                // A sticky header starts each time the section of the requests changes
                var lastSection = ""
                items.forEach { leaveRequest ->
                    val requestSection = formatMonth(leaveRequest.startDate)
                    // Headers follow item order. A header is emitted only when an item's formatted
                    // month differs from the item before it, so start dates in months A, A, B give
                    // a header before the first and third rows.
                    if (requestSection != lastSection) {
                        val section = "section: $requestSection"
                        stickyHeader(key = section) {
                            StickyHeaderContent(section, listState, requestSection)(this)
                        }
                        lastSection = requestSection
                    }

                    // Each row is keyed by its request id, so Compose can keep per-item state
                    // across refreshes.
                    item(key = leaveRequest.id) {
                        LeaveRequestItem(leaveRequest) { onLeaveRequestClick(leaveRequest) }
                    }
                }
            }
        }

        // It is drawn after the content so it sits above the list, at the top centre.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
