/*
 * Sets the show-checked-only flag on a state, rebuilds the filtered list from that updated state,
 * and publishes the result as a success state.
 */
package app.manageaccounts.viewstate

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class ShowCheckedAccountsCoroutine(
  val checked: Boolean,
  val viewModel: ManageAccountsViewModel,
) : suspend (ManageExpenseAccountsState) -> Unit {
  override suspend fun invoke(current: ManageExpenseAccountsState) {
    val state = current.copy(showOnlySelected = checked)
    // buildAccountItems is given state rather than current, so the list follows the new flag.
    viewModel.updateState(
      AsyncState.success(
        state.copy(filteredAccounts = ManageAccountsViewModel.buildAccountItems(viewModel, state))
      )
    )
  }
}
