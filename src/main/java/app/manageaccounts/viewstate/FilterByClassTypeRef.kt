package app.manageaccounts.viewstate

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import com.obvedex.expenses.domain.models.AccountClassType
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel

class FilterByClassTypeRef(
  val receiver: ManageAccountsViewModel
) : Function1<AccountClassType?, Unit> {
      /**
       * A null class type clears the class filter, since ClassTypeFilter then keeps every account.
       */
      override fun invoke(classType: AccountClassType?) {
        val scope = receiver.viewModelScope
        // The state is read when the call is made, not when the coroutine runs.
        val value =
          receiver.currentState() as AsyncState<ManageExpenseAccountsState>
        scope.launchOnSuccess(
          value,
          FilterByClassTypeCoroutine(classType, receiver),
        )
      }
    }
