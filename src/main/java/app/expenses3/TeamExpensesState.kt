/*
 * Holds the screen's scaffold, scroll state, coroutine scope and view model, and starts paging
 * when constructed. The init builds a Pager over the view model's repository, caches its flow in
 * viewModelScope and forwards each PagingData to updatePagingData. showMessage shows snackbars in
 * the composition's scope.
 */
package app.expenses3

import com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class TeamExpensesState(
    val scaffoldState: ScaffoldState,
    val scrollState: LazyListState,
    val coroutineScope: CoroutineScope,
    val viewModel: TeamExpensesViewModel
) {
    private fun TeamExpensesViewModel.load() {
        // Cancels the job from any earlier collection, so only one Pager is collected at a time
        // when load runs again.
        scope?.cancel()

        // The first load fetches 50 items and later pages fetch 25 each. With 50 loaded, the next
        // page is requested once item 25 is accessed, 25 items from the loaded end.
        val pager = Pager(PagingConfig(pageSize = 25, prefetchDistance = 25, initialLoadSize = 50)) {
            repository()
        }

        // Caching and collection run in viewModelScope, not the composition scope, so the job
        // lasts as long as the view model. The job is stored for the next cancel.
        scope = pager.flow
            .cachedIn(viewModelScope)
            .onEach { updatePagingData(it) }
            .launchIn(viewModelScope)
    }

    fun showMessage(message: String) {
        // showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine
        // instead of blocking the caller.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }


    init {
        viewModel.load()
    }
}
