/*
 * Builds a two-page swipeable panel under a tab row, with pull-to-refresh over the pages. One
 * pager state drives both the tab row and the pager, and the visible page is reported upward
 * through onTabChanged. Page 0 lists state.current and page 1 lists state.former, and both share
 * one click callback. The indicator and the pull state both read state.isRefreshing, so a refresh
 * ends only when the caller updates that flag.
 */
package employee.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.leave4.LeaveRecord
import app.ui.TabRow

/**
 * Swipeable two-tab panel showing the existing employees page (index 0) and the
 * former employees page (index 1).
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun EmployeeListScreen(
    modifier: Modifier = Modifier,
    state: PayrollEmployeesViewState,
    onEmployeeClick: (LeaveRecord) -> Unit,
    onRefresh: () -> Unit,
    onTabChanged: (pageIndex: Int) -> Unit,
) {
    // The page count is fixed at 2 to match the two tab labels.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onRefresh,
    )
    Column(modifier = modifier) {
        // snapshotFlow emits the starting page when collection begins and then each change, so
        // onTabChanged also fires once with 0 when first composed.
        LaunchedEffect(pagerState) { snapshotFlow { pagerState.currentPage }.collect { page -> onTabChanged(page) } }
        TabRow(
            selectedIndex = pagerState.currentPage,
            pagerState = pagerState,
        ) {
            EmployeeTabsComposables.EmployeeTabsContent()
        }
        // weight(1F) gives this box the height left under the tab row, and a pull on either page
        // calls onRefresh.
        Box(
            modifier = Modifier
                .weight(1F)
                .pullRefresh(pullRefreshState),
        ) {
            HorizontalPager(
                state = pagerState,
            ) { page ->
                if (page == 0) {
                    EmployeeList(
                        items = state.current,
                        former = false,
                        onEmployeeClick = onEmployeeClick,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    EmployeeList(
                        items = state.former,
                        former = true,
                        onEmployeeClick = onEmployeeClick,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // Because it is drawn after the pager, the indicator sits on top of the pages, pinned
            // to the top centre.
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
