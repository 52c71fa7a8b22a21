/*
 * Wraps a paged list in a pull-to-refresh box that shows either the caller's content or a
 * placeholder picked from the paging load state. A pull sets a local refreshing flag and calls
 * refresh on the paging items. The flag is cleared on any recomposition where the refresh load
 * state is no longer Loading. While content is hidden, the item count and load state choose
 * Loading, Empty or Error, and the choice is kept in remembered state between recompositions.
 */
package app.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.LoadingScreen

@Composable
fun ColumnWithHeader(header: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Header and body sit in one column that fills its parent and scrolls as a whole.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        header()
        content()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : Any> LazyRefreshList(
    modifier: Modifier = Modifier,
    lazyItems: LazyPagingItems<T>,
    showContent: Boolean,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    emptyState: @Composable ColumnScope.() -> Unit,
    errorState: @Composable ColumnScope.() -> Unit,
) {
    // Only the pull gesture sets this, so a refresh started elsewhere does not spin the indicator.
    val refreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = {
            refreshing.value = true
            lazyItems.refresh()
        }
    )
    val refreshState = remember { mutableStateOf(RefreshState.None) }
    // This runs on every recomposition, so any non-Loading refresh state, including Error, stops
    // the spinner.
    when (lazyItems.loadState.refresh) {
        is LoadState.Loading -> {}
        else -> {
            refreshing.value = false
        }
    }
    Box(modifier = modifier.fillMaxSize().testTag("refresh_indicator").pullRefresh(pullRefreshState)) {
        if (showContent) {
            content()
        } else {
            // These checks run in order, and a later match overwrites an earlier one. If none
            // match, for example once items exist, the previous placeholder stays shown.
            if (lazyItems.itemCount == 0 && lazyItems.loadState.refresh is LoadState.Loading) {
                refreshState.value = RefreshState.Loading
            }
            if (lazyItems.loadState.refresh is LoadState.NotLoading && lazyItems.loadState.isIdle && lazyItems.itemCount == 0) {
                refreshState.value = RefreshState.Empty
            }
            if (lazyItems.itemCount == 0 && lazyItems.loadState.refresh is LoadState.Error) {
                refreshState.value = RefreshState.Error
            }
            ColumnWithHeader(header = header) {
                when (refreshState.value) {
                    RefreshState.Loading -> LoadingIndicator()
                    RefreshState.Error -> errorState()
                    RefreshState.Empty -> emptyState()
                    RefreshState.None -> {}
                }
            }
        }
        // Drawn last in the Box, so it sits on top of the content or placeholder.
        PullRefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = pullRefreshState,
            refreshing = refreshing.value,
        )
    }
}

@Composable
fun ColumnScope.LoadingIndicator() {
    // The weight makes it fill the column space left below the header.
    LoadingScreen(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
    )
}
