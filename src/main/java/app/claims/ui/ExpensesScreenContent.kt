/*
 * Lays out the claims screen as a tab row above a horizontal pager, with one page per ClaimStatus2
 * entry. Each page takes that status's paged claims from the LazyItemsHolder and shows them in a
 * ClaimsList. Only the in-progress page gets the summary header. Page changes are reported on
 * their own through OnTabChangedEffect, so the caller only supplies state and callbacks.
 */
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
import androidx.compose.ui.res.stringResource
import app.ui.TabLabel
import com.obvedex.payday.R
import app.async.AsyncState
import app.document.rememberDocumentStore
import app.expense.ClaimOverview
import app.expense.ClaimStatus2 as ClaimStatus
import app.expense.ClaimsSummary as ExpenseClaimsSummary
import app.theme.LocalContentPadding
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
    summaryState: AsyncState<ExpenseClaimsSummary>,
    pagerState: PagerState,
    lazyItemsHolder: LazyItemsHolder,
    onRefreshSummary: () -> Unit,
    onClaimClick: (ClaimOverview) -> Unit,
) {
    Column {
        // Reports the first page shown and every later page change, separately from the list
        // content.
        OnTabChangedEffect(pagerState)
        // Tab selection mirrors the pager's current page.
        TabRow(selectedIndex = pagerState.currentPage, pagerState = pagerState, tabs = ExpenseTabLabels)
        // The page index is used directly as a position in ClaimStatus2's entries, so the pager's
        // page count must not exceed the number of entries.
        HorizontalPager(pagerState) { page ->
            val tab = ClaimStatus.entries[page]
            // This when is exhaustive, so a new status needs a list branch here and a matching
            // branch in TabChangeCollector.
            val claims = when (tab) {
                ClaimStatus.Draft -> lazyItemsHolder.draft
                ClaimStatus.InProgress -> lazyItemsHolder.inProgress
                ClaimStatus.Completed -> lazyItemsHolder.completed
            }
            // Refreshing a list also reloads the summary, even on the tabs that show no summary
            // header.
            ClaimsList(
                modifier = Modifier.testTag("list-${tab.name}"),
                header = if (tab == ClaimStatus.InProgress) {
                    { ClaimsSummary(state = summaryState, onRetry = onRefreshSummary) }
                } else {
                    null
                },
                emptyView = {
                    YourClaimsContent(
                        Modifier.fillParentMaxSize().padding(LocalContentPadding.current),
                        group = tab,
                    )
                },
                lazyItems = claims,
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
    // Keyed on pagerState, so the collection restarts only when a different pager state is passed
    // in.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and again after each change;
        // distinctUntilChanged drops repeats, so each switch is reported once.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect(TabChangeCollector(callbacks = callbacks))
    }
}

/** The tabs' labels, in the order of ClaimStatus2's entries (the pager's pages). */
private val ExpenseTabLabels: @Composable () -> Unit = {
    listOf(R.string.exp_tab_label_draft, R.string.exp_tab_label_in_progress, R.string.exp_tab_label_completed)
        .forEachIndexed { index, label -> TabLabel(index, stringResource(label)) }
}
