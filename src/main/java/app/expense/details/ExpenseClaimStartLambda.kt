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
        launchOnSuccess(
            scope = state.expenseDetailsViewModel.viewModelScope,
            action = state.expenseDetailsViewModel.state,
            coroutine = DeleteClaimCoroutine(state.expenseDetailsViewModel, null)
        )
    }
}
