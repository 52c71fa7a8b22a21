package app.expense.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

/**
 * Launches [ApproveExpenseClaimCoroutine] in the scope of the details view model.
 */
internal class ExpenseClaimRefreshLambda(
    private val state: ExpenseDetailsScreenState
) : () -> Unit {
    /**
     * The coroutine runs in viewModelScope and stops when the view model is cleared.
     * ApproveExpenseClaimCoroutine gets null as its second argument.
     */
    override fun invoke() {
        state.expenseDetailsViewModel.viewModelScope.launchOnSuccess(
            state.expenseDetailsViewModel.currentState()
        ) { state.expenseDetailsViewModel.approveExpenseClaim(it) }
    }
}
