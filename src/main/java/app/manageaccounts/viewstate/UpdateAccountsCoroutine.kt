/*
 * Saves the selected account ids for the state's account use through the view model's settings,
 * and publishes a processing state while the save runs. On success it clears processing and
 * hasChanged and sends UpdateSucceed. On failure it logs the error, clears only processing, and
 * sends UpdateFailed.
 */
package app.manageaccounts.viewstate

import app.async.AsyncState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class UpdateAccountsCoroutine(
  val viewModel: ManageAccountsViewModel
) : suspend (ManageExpenseAccountsState) -> Unit {
  override suspend fun invoke(current: ManageExpenseAccountsState) {
    val processing = current.copy(processing = true)
    // The processing state is published before the save is called, so the screen can show progress
    // while it runs.
    viewModel.updateState(AsyncState.success(processing))

    viewModel
      .settings
      .updateChartOfAccounts(current.accountUse, current.selectedAccountIds)
      .onSuccess {
        // This is built from current, the state as it was before saving, with both flags set
        // explicitly.
        val updatedState = current.copy(processing = false, hasChanged = false)
        viewModel.updateState(AsyncState.success(updatedState))
        // trySend does not wait for room in the channel, so the callback never suspends here.
        viewModel.eventChannel.trySend(UpdateResult.UpdateSucceed)
      }
      .onFailure { error ->
        ErrorLogger.recordErrorWithMessage(
          throwable = error,
          section = AppSection.Expenses,
          message = "Failed to update chart of accounts",
        )

        // hasChanged keeps its old value, so a failed save can be tried again.
        val updatedState = current.copy(processing = false)
        viewModel.updateState(AsyncState.success(updatedState))
        viewModel.eventChannel.trySend(UpdateResult.UpdateFailed)
      }
  }
}
