/*
 * Renders a paginated claims list with pull-to-refresh, an optional header and status rows chosen
 * from the Paging load states. One LazyListState drives the list, the shadow flag and the FAB
 * effect. A local isRefreshing flag is set when the user pulls and cleared once the refresh load
 * state leaves Loading, so the PullRefreshIndicator stays visible for the whole reload.
 */
package app.claims.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.distinctUntilChanged
import app.expense.ClaimOverview
import app.ui.FabButton.LocalFabState
import app.refresh.addItems
import app.ui.shadow.shadowComposed

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ClaimsList(
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    emptyView: @Composable LazyItemScope.() -> Unit,
    lazyItems: LazyPagingItems<ClaimOverview>,
    onRefresh: () -> Unit,
    onClaimClick: (ClaimOverview) -> Unit,
) {
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel; index 0 offset 0 gives false, index 0 offset 1 gives true.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 } }
    val isRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
        // The flag is set before onRefresh runs so the indicator shows at once, before Paging
        // reports a Loading refresh.
        isRefreshing.value = true
        onRefresh()
    })
    Box(
        modifier = modifier
            .fillMaxSize()
            .shadowComposed(isScrolled)
            .pullRefresh(pullRefreshState)
            .testTag("refresh_indicator"),
        contentAlignment = Alignment.TopCenter,
    ) {
        LazyColumn(
            modifier = Modifier.testTag("list"),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            if (header != null) {
                item(key = "header") {
                    header()
                }
            }
            addItems(lazyItems, ClaimMapper) { claim -> PaginatedItemLambda(onClaimClick)(this, claim) }
            // Runs on every rebuild of the list content; any refresh state other than Loading,
            // Error included, clears the flag and hides the indicator.
            if (lazyItems.loadState.refresh !is LoadState.Loading) {
                isRefreshing.value = false
            }
            if (lazyItems.loadState.append is LoadState.Loading) {
                item(key = "load-more", content = ClaimsComposables.loadingIndicatorItem)
            }
            if (lazyItems.loadState.append is LoadState.Error) {
                item(key = "load-more-failed") { SessionIdItem(lazyItems)(this) }
            }
            // The full-list loading and failure rows appear only while there are no items; with
            // items already shown, a refresh error adds no row.
            if (lazyItems.itemCount == 0 && lazyItems.loadState.refresh is LoadState.Loading) {
                item(key = "loading", content = ClaimsComposables.claimsListEmptyItem)
            }
            if (lazyItems.itemCount == 0 && lazyItems.loadState.refresh is LoadState.Error) {
                item(key = "loading-failed") { ScrollToTopItem(lazyItems)(this) }
            }
            // The empty view needs all three conditions, so it does not appear during the first
            // load or while more pages may still arrive.
            if (lazyItems.loadState.refresh is LoadState.NotLoading &&
                lazyItems.loadState.append.endOfPaginationReached &&
                lazyItems.itemCount == 0
            ) {
                item(key = "empty-view") { emptyView() }
            }
        }
        PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        ControlFabStateOnListScrollEffect(listState)
    }
}

@Composable
fun ControlFabStateOnListScrollEffect(listState: LazyListState) {
    val fabStateHolder = LocalFabState.current
    // Keyed on listState: passing a different state object restarts the collector and resets the
    // previous position to 0, 0.
    LaunchedEffect(listState) {
        var previousFirstIndex = 0
        var previousOffset = 0
        // snapshotFlow re-reads both scroll fields on each snapshot change, and
        // distinctUntilChanged drops emissions with equal ScrollStateProperties.
        snapshotFlow {
            ScrollStateProperties(
                firstVisibleItemIndex = listState.firstVisibleItemIndex,
                firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset,
            )
        }
            .distinctUntilChanged()
            .collect { properties ->
                val currentFirstIndex = properties.firstVisibleItemIndex
                val currentOffset = properties.firstVisibleItemScrollOffset
                // Passes true while the list is moving back towards its top.
                if (currentFirstIndex != previousFirstIndex) {
                    fabStateHolder.setState(currentFirstIndex < previousFirstIndex)
                } else if (currentOffset != previousOffset) {
                    fabStateHolder.setState(currentOffset < previousOffset)
                }
                // Updated after every emission so each comparison is against the immediately
                // preceding position.
                previousFirstIndex = currentFirstIndex
                previousOffset = currentOffset
            }
    }
}
