/*
 * Applies a new class-type filter to a state and publishes the result as a success state on the
 * view model.
 */
package app.manageaccounts.viewstate

import app.async.AsyncState
import app.expense.AccountType
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class FilterByClassTypeCoroutine(
  val classType: AccountType?,
  val viewModel: ManageAccountsViewModel
) : suspend (ManageExpenseAccountsState) -> Unit {
  override suspend fun invoke(current: ManageExpenseAccountsState) {
    val updated =
      current.copy(accountClassType = classType).run {
        copy(filteredAccounts = ManageAccountsViewModel.buildAccountItems(viewModel, this))
      }
    viewModel.updateState(AsyncState.success(updated))
  }
}
