/*
 * A filter callback that takes a class type, or null for all types, and launches
 * FilterByClassTypeCoroutine in the view model's scope.
 */
package app.manageaccounts.viewstate

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import app.expense.AccountType
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class FilterByClassTypeRef(
  val receiver: ManageAccountsViewModel
) : Function1<AccountType?, Unit> {
      override fun invoke(classType: AccountType?) {
        val scope = receiver.viewModelScope
        // The state is read when the callback fires, not when it is built, and is handed to
        // launchOnSuccess along with the coroutine.
        val value =
          receiver.currentState() as AsyncState<ManageExpenseAccountsState>
        scope.launchOnSuccess(
          value,
          FilterByClassTypeCoroutine(classType, receiver),
        )
      }
    }
