/*
 * A toggle callback that launches ShowCheckedAccountsCoroutine with the new checked value in the
 * view model's scope. It uses the state read at the moment of the toggle.
 */
package app.manageaccounts.viewstate

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class ShowCheckedAccountsRef(
  val receiver: ManageAccountsViewModel
) : Function1<Boolean, Unit> {
      override fun invoke(checked: Boolean) {
        val scope = receiver.viewModelScope
        val value =
          receiver.currentState() as AsyncState<ManageExpenseAccountsState>
        scope.launchOnSuccess(
          value,
          ShowCheckedAccountsCoroutine(checked, receiver),
        )
      }
    }
