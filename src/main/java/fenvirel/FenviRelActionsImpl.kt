/*
 * Adapts an ExpenseUserListViewModel to FenviRelActions, forwarding loads and searches to it and
 * exposing its state flow unchanged.
 */
package fenvirel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import app.async.AsyncState
import app.async.map
import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel
import kotlinx.coroutines.flow.StateFlow

class FenviRelActionsImpl(
  private val viewModel: ExpenseUserListViewModel,
  override val scaffoldState: ScaffoldState,
  override val lazyListState: LazyListState
) : FenviRelActions {

  /**
   * Construction starts a load, so data is already requested before the screen first collects
   * usersState.
   */
  init {
    load()
  }

  override fun load() {
    viewModel.loadClaims()
  }

  override fun search(searchQuery: String) {
    // The query is written into the current state first, so the following loadClaims runs with it.
    viewModel.updateState(viewModel.currentState().map(SearchQueryUpdate(searchQuery)))
    viewModel.loadClaims()
  }

  override val usersState: StateFlow<AsyncState<ExpenseUserListViewState>>
    get() = viewModel.stateFlow

}
