package app.manageaccounts.viewstate

import app.async.AsyncState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class UpdateAccountsCoroutine(
  val viewModel: ManageAccountsViewModel
) : suspend (ManageExpenseAccountsState) -> Unit {
  override suspend fun invoke(current: ManageExpenseAccountsState) {
    // processing is published before the save call starts.
    val processing = current.copy(processing = true)
    viewModel.updateState(AsyncState.success(processing))

    viewModel
      .settings
      .updateAccounts(current.expenseType, current.selectedAccountIds)
      .onSuccess {
        // Both outcomes start from current, not processing, so only the named flags change.
        val updatedState = current.copy(processing = false, hasChanges = false)
        viewModel.updateState(AsyncState.success(updatedState))
        // trySend does not suspend; an event the channel cannot take is not delivered.
        viewModel.eventChannel.trySend(ManageAccountsEvent.Success)
      }
      .onFailure { error ->
        ErrorLogger.recordErrorWithMessage(
          exception = error,
          section = AppSection.Expenses,
          message = "Failed to update chart of accounts",
        )

        // hasChanges keeps its old value, so a failed save can be tried again.
        val updatedState = current.copy(processing = false)
        viewModel.updateState(AsyncState.success(updatedState))
        viewModel.eventChannel.trySend(ManageAccountsEvent.Error)
      }
  }
}
