/*
 * Holds the screen's view models and UI state in one object and starts the claims and summary
 * loads as soon as it is built. showSnackbar displays messages through the scaffold's host from
 * the screen's coroutine scope.
 */
package expenses.claims

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScaffoldState
import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class ExpensesScreenState(
    val viewModel: YourClaimsViewModel,
    val summaryViewModel: SummaryViewModel,
    val draftClaimsViewModel: PagedGroupViewModel,
    val inProgressClaimsViewModel: PagedGroupViewModel,
    val completedClaimsViewModel: PagedGroupViewModel,
    val scaffoldState: ScaffoldState,
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope,
) {
    /**
     * These loads run on each construction, so each rebuild of the holder reloads both.
     */
    init {
        viewModel.loadClaims()
        summaryViewModel.load()
    }

    fun showSnackbar(message: String) {
        // showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine
        // and the caller returns at once.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }
}
