/*
 * Connects the accounts view model's update events to the screen and offers save and back actions
 * for the top bar. A failed update leads to showErrorMessage with the current state, and a
 * successful one calls onResult. Collection starts as soon as the handler is built and runs in the
 * given scope.
 */
package app.manageaccounts.viewstate

import android.content.Context
import androidx.activity.ComponentActivity
import app.async.AsyncState
import app.async.launchOnSuccess
import app.ui.error.ActionDialogState2
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * UpdateAccountsClickRef reads viewModel and coroutineScope from this handler, which is why they
 * are public.
 */
class ManageAccountsEffectHandler(
  val context: Context,
  val viewModel: ManageAccountsViewModel,
  val actionDialogState: ActionDialogState2,
  val coroutineScope: CoroutineScope,
  val onResult: () -> Unit,
) {
  init {
    // For each UpdateFailed, the view model's state is read at that moment and passed with the
    // showErrorMessage block to launchOnSuccess. UpdateSucceed calls onResult directly, without
    // reading state.
    viewModel.events.onEach { event ->
      when(event) {
        is UpdateResult.UpdateFailed ->
          coroutineScope.launchOnSuccess(
            viewModel.stateFlow.value as AsyncState<ManageExpenseAccountsState>,
            { showErrorMessage(it) },
          )

        is UpdateResult.UpdateSucceed -> onResult()
      }
    }.launchIn(coroutineScope)
  }

  /** Saves the accounts chosen (the top bar's "Save"). */
  fun onSaveAccounts() = UpdateAccountsClickRef(this)()

  /** Leaves the screen unchanged (the top bar's "Done"). */
  fun onBack() {
    (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
  }
}
