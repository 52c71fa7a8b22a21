package app.claims.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.async.AsyncState
import app.document.rememberDocumentStore
import app.expense.ClaimOverview
import app.expense.ClaimStatus
import app.expense.ClaimsSummary
import app.ui.LocalContentPadding
import app.ui.TabRow
import expenses.claims.LazyItemsHolder
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Claims list with tabs, composed from core components ([TabRow], [ClaimsList]).
 * Receives data and callbacks; no direct ViewModel dependency.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExpensesScreenContent(
    summaryState: AsyncState<ClaimsSummary>,
    pagerState: PagerState,
    lazyItemsHolder: LazyItemsHolder,
    onRefreshSummary: () -> Unit,
    onClaimClick: (ClaimOverview) -> Unit,
) {
    Column {
        OnTabChangedEffect(pagerState)
        TabRow(selectedTabIndex = pagerState.currentPage, pagerState = pagerState, tabs = ExpenseTabLabels)
        // Each page index is used as a ClaimStatus ordinal, so the pager must have no more pages
        // than ClaimStatus.entries.
        HorizontalPager(pagerState) { page ->
            val tab = ClaimStatus.entries[page]
            // The when is exhaustive, so a new ClaimStatus will not compile until it gets a list
            // here.
            val claims = when (tab) {
                ClaimStatus.Draft -> lazyItemsHolder.draft
                ClaimStatus.InProgress -> lazyItemsHolder.inProgress
                ClaimStatus.Completed -> lazyItemsHolder.completed
            }
            // Only the InProgress tab shows the summary card above its list. Pull-to-refresh
            // reloads both the summary and that tab's claims.
            ClaimsList(
                modifier = Modifier.testTag("list-${tab.name}"),
                titleContent = if (tab == ClaimStatus.InProgress) {
                    { ClaimsSummaryCard(state = summaryState, onCachedContentClick = onRefreshSummary) }
                } else {
                    // Null means the list has no title section.
                    null
                },
                emptyContent = {
                    YourClaimsContent(
                        Modifier.fillParentMaxSize().padding(LocalContentPadding.current),
                        claimStatus = tab,
                    )
                },
                claimsState = claims,
                onRefresh = { onRefreshSummary(); claims.refresh() },
                onClaimClick = onClaimClick,
            )
        }
    }
}

/** Reports every change of the current pager page as the matching sub-screen. */
@Composable
fun OnTabChangedEffect(pagerState: PagerState) {
    val callbacks = rememberDocumentStore()
    // Keyed on pagerState, so a new pager state restarts collection. snapshotFlow emits the
    // current page first, so the opening tab is reported as well.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect(TabChangeCollector(callbacks = callbacks))
    }
}
