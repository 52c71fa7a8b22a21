/*
 * A save-click callback that reads the handler's view model state when invoked and passes it to
 * launchOnSuccess in the handler's scope, with a block that calls onUpdateAccountsClick.
 */
package app.manageaccounts.viewstate

import app.async.AsyncState
import app.async.launchOnSuccess

class UpdateAccountsClickRef(
  val receiver: ManageAccountsEffectHandler
) : Function0<Unit> {
      override fun invoke() {
        val value =
          receiver.viewModel.stateFlow.value as
            AsyncState<ManageExpenseAccountsState>
        receiver.coroutineScope.launchOnSuccess(
          value,
          { receiver.onUpdateAccountsClick(it) },
        )
      }
    }
