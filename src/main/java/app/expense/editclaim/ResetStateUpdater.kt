package app.expense.editclaim

import app.async.AsyncState

object ResetStateUpdater : (AsyncState<EditExpenseUiState>) -> AsyncState<EditExpenseUiState> {
    override fun invoke(current: AsyncState<EditExpenseUiState>): AsyncState<EditExpenseUiState> {
        // The current state is ignored; the result is always loading.
        return AsyncState.loading()
    }

}
