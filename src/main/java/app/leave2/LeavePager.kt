package app.leave2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.async.isSuccess
import app.leave.list.LeaveListViewState
import app.leave.list.LeaveListTab
import app.leave.model.Leave
import app.theme.LocalContentPadding
import app.ui.ErrorWidgets.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.TabRow
import com.obvedex.payday.R

/**
 * Leave Request tabbed content area with horizontal swipe support.
 *
 * @param modifier Modifier for layout customization
 * @param upcomingPageState Page state for the UPCOMING tab
 * @param previousPageState Page state for the PREVIOUS tab
 * @param pagerState Pager state shared by the tab row and the pager
 * @param onLeaveClick Callback for leave item navigation
 */
@Composable
fun LeavePager(
    modifier: Modifier = Modifier,
    upcomingPageState: LeaveListViewModel,
    previousPageState: LeaveListViewModel,
    pagerState: PagerState,
    onLeaveClick: (Leave) -> Unit
) {
    // The tab row and the pager share one PagerState, so tapping a tab and swiping a page stay in
    // step.
    Column(modifier = modifier) {
        // The selected tab follows currentPage, so the highlight moves as the user swipes.
        TabRow(
            selectedIndex = pagerState.currentPage,
            pagerState = pagerState,
            tabs = TabsComposables.tabsContent
        )

        // weight(1f) gives the pager all the height left below the tab row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            when (page) {
                // Page 0 is UPCOMING, and every other page index falls through to PREVIOUS.
                0 -> LeaveListPage(
                    leaveType = LeaveListTab.UPCOMING,
                    viewModel = upcomingPageState,
                    onLeaveClick = onLeaveClick,
                    onRetry = remember(upcomingPageState) {
                        // Keyed on the page state, so the retry action is built again only when
                        // that object changes, not on every recomposition.
                        ShowSheetAction(owner = upcomingPageState)
                    }
                )
                else -> LeaveListPage(
                    leaveType = LeaveListTab.PREVIOUS,
                    viewModel = previousPageState,
                    onLeaveClick = onLeaveClick,
                    onRetry = remember(previousPageState) {
                        DismissSheetAction(owner = previousPageState)
                    }
                )
            }
        }
    }
}

/**
 * Leave list content for a single tab: the list on success, a loading
 * indicator while loading and a retryable failure message on error.
 *
 * @param leaveType Content tab type
 * @param viewModel Page state for this tab
 * @param onLeaveClick Leave item click callback
 * @param onRetry Error retry callback
 */
@Composable
fun LeaveListPage(
    leaveType: LeaveListTab,
    viewModel: LeaveListViewModel,
    onLeaveClick: (Leave) -> Unit,
    onRetry: () -> Unit
) {
    // This recomposes on every emission from the page state's flow.
    val listState by viewModel.stateFlow.collectAsState()

    // Each state is checked separately, so a state matching none of the three branches draws
    // nothing.
    if (listState.isSuccess()) {
        // This cast relies on isSuccess being true only for AsyncState.Success, or it throws
        // ClassCastException.
        val listViewState = (listState as AsyncState.Success<LeaveListViewState>).value
        LeaveListContent(
            isRefreshing = listViewState.isRefreshing,
            pageType = leaveType,
            items = listViewState.items,
            onLeaveClicked = onLeaveClick,
            onRefresh = onRetry
        )
    }

    if (listState is AsyncState.Loading) {
        LoadingScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalContentPadding.current)
        )
    }

    // The failure widget takes the same onRetry as the list content.
    if (listState is AsyncState.Error) {
        LoadFailureWidget(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalContentPadding.current),
            title = stringResource(R.string.l_load_failed_leave_requests),
            action = onRetry
        )
    }
}

/**
 * Create and remember a LeaveListViewModel for the given repository.
 *
 * @param leaveListViewModel Source the page state is built from
 * @return Page state for the leave list
 */
@Composable
fun rememberListPageState(leaveListViewModel: app.leave.list.LeaveListViewModel): LeaveListViewModel =
    remember(leaveListViewModel) {
        // The instance lives only as long as this composition. A new one is built whenever a
        // different repository instance is passed.
        LeaveListViewModel(leaveListViewModel)
    }
