package app.expense.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

/**
 * Launches [DeleteClaimCoroutine] in the scope of the details view model.
 */
internal class ExpenseClaimStartLambda(
    private val state: ExpenseDetailsScreenState
) : () -> Unit {
    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * second argument is passed as null.
     */
    override fun invoke() {
        state.expenseDetailsViewModel.viewModelScope.launchOnSuccess(
            state.expenseDetailsViewModel.currentState()
        ) { state.expenseDetailsViewModel.deleteClaim(it) }
    }
}
