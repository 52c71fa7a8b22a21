/*
 * Adds one account id to the selection or removes it, marks the state as changed, rebuilds the
 * filtered list, and publishes the result as success.
 */
package app.manageaccounts.viewstate

import app.async.AsyncState
import app.expense.ExpenseAccount
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class SwitchCheckStateCoroutine(
  val checked: Boolean,
  val viewModel: ManageAccountsViewModel,
  val account: ExpenseAccount,
) : suspend (ManageExpenseAccountsState) -> Unit {
  override suspend fun invoke(current: ManageExpenseAccountsState) {
    val updatedIds =
      if (checked)
        // Going through a set keeps order and stops a repeat check from adding the id twice; for
        // example, [a, b] plus b stays [a, b].
        current.selectedAccountIds.toMutableSet().run {
          add(account.id)
          toList()
        }
      else
        current.selectedAccountIds.toMutableList().apply {
          // remove drops only the first match, and an id that is not there leaves the list
          // unchanged.
          remove(account.id)
        }

    // Marks the selection as changed so it can be saved.
    val updated =
      current.copy(
        selectedAccountIds = updatedIds
      ).run {
        copy(
          hasChanged = true,
          filteredAccounts = ManageAccountsViewModel.buildAccountItems(viewModel, this),
        )
      }
    viewModel.updateState(AsyncState.success(updated))
  }
}
