/*
 * Builds the team expenses approval screen: a scaffold with a snackbar host, a pull-to-refresh box
 * and the paged list. It wraps remembered scaffold, list and coroutine state, plus the
 * destination's view model, in a TeamExpensesState, and creating that state starts the paging
 * load. The view model's stateFlow is collected into LazyPagingItems, which the list, the
 * pull-refresh callback and the claim-details result handler all share.
 */
package app.expenses3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import navigation.destinationViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.expenses2.ClaimDetailsContract
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamExpensesScreen() {
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val viewModel: TeamExpensesViewModel = destinationViewModel()

    // Keyed on all four inputs, so a new state, with a new load from its init, is created only
    // when one of them changes. Otherwise recompositions reuse the existing state.
    val state = remember(scaffoldState, scrollState, coroutineScope, viewModel) {
        TeamExpensesState(
            scaffoldState,
            scrollState,
            coroutineScope,
            viewModel
        )
    }

    val pager = state.viewModel.stateFlow.collectAsLazyPagingItems()

    // A single flag drives both the indicator and the list. It is set to true on pull, and
    // ExpensesListContent resets it when the refresh stops loading.
    val refreshing = remember {
        mutableStateOf(false)
    }

    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh = {
        refreshing.value = true
        pager.refresh()
    })

    // Shows the returned message and reloads the list when the details screen asks for it
    val claimDetailsLauncher = rememberLauncherForActivityResult(ClaimDetailsContract()) { result ->
        result.message?.let { state.showMessage(it) }
        // The message is shown whenever one is returned. A reload happens only on success.
        if (result.success) {
            pager.refresh()
        }
    }

    Scaffold(
        scaffoldState = state.scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) { contentPadding ->
        Box(Modifier.padding(contentPadding).pullRefresh(pullRefreshState)) {
            ExpensesListContent(
                pager = pager,
                store = claimDetailsLauncher,
                state = state,
                refreshing = refreshing
            )
            // Placed after the list in the Box, so it draws on top of the list at the top centre.
            PullRefreshIndicator(
                refreshing.value,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
