/*
 * Shows one tab's leaves in a pull-to-refresh column. LeaveListContent walks the items in their
 * given order and starts a sticky header whenever the section title from the start date changes.
 * With no leaves, LeaveListScaffold shows an empty-state card instead. The refresh flag and
 * callback both come from the caller.
 */
package app.leave2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.leave.list.LeaveListTab
import app.leave.model.Leave
import app.ui.ErrorWidgets.ImageTitleCard
import app.util.formatSectionTitle

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun LeaveListContent(
    isRefreshing: Boolean,
    listState: LazyListState = rememberLazyListState(),
    pageType: LeaveListTab,
    items: List<Leave>,
    onLeaveClicked: (Leave) -> Unit,
    onRefresh: () -> Unit,
) {
    // The pull state reads isRefreshing and calls onRefresh when a pull is released past the
    // threshold. The pullRefresh modifier on the box feeds it the gestures.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .testTag("list-${pageType.name}"),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            // With no leaves, the column holds exactly one item: the empty-state card for this
            // tab.
            if (items.isEmpty()) {
                item {
                    LeaveListScaffold(pageType)
                }
            } else {
                // A sticky header starts each run of leaves that share a section title
                var currentSection = ""
                for (leave in items) {
                    // Headers follow input order, not distinct titles. Say A and C share a title
                    // and B has another: the order A, B, C gives three headers.
                    val section = formatSectionTitle(leave.startDate)
                    if (section != currentSection) {
                        // The prefix keeps the header key distinct from the first leave's own item
                        // key, which is its bare id.
                        val headerKey = "section-${leave.id}"
                        stickyHeader(key = headerKey) {
                            StickyHeaderItem(headerKey, listState, section)
                        }
                        currentSection = section
                    }
                    // Leave ids are used as item keys, and LazyColumn does not accept the same key
                    // twice, so ids in items must be unique.
                    item(key = leave.id) {
                        LeaveItemContent(leave, onLeaveClicked)
                    }
                }
            }
        }

        // Because it is drawn after the list in the box, the indicator overlays the list at the
        // top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            pullRefreshState,
            modifier = Modifier.Companion.align(Alignment.Companion.TopCenter),
        )
    }
}

@Composable
fun LeaveListScaffold(
    pageType: LeaveListTab,
    modifier: Modifier = Modifier,
) {
    ImageTitleCard(
        modifier = modifier,
        image = EmptyStateComposables.noLeavesImage,
        title = { EmptyTitleLambda(pageType)() },
        additionalInfo = { EmptyMessageLambda(pageType)() },
    )
}
