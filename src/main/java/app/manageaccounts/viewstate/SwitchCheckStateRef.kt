/*
 * A checkbox callback that launches SwitchCheckStateCoroutine for the given account and checked
 * value in the view model's scope. It uses the state read at the moment of the click.
 */
package app.manageaccounts.viewstate

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import app.expense.ExpenseAccount
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class SwitchCheckStateRef(
  val receiver: ManageAccountsViewModel
) : Function2<ExpenseAccount, Boolean, Unit> {
      override fun invoke(account: ExpenseAccount, checked: Boolean) {
        val scope = receiver.viewModelScope
        val value =
          receiver.currentState() as AsyncState<ManageExpenseAccountsState>
        // The coroutine takes checked before the account, which is the reverse of this callback's
        // parameter order.
        scope.launchOnSuccess(
          value,
          SwitchCheckStateCoroutine(checked, receiver, account),
        )
      }
    }
