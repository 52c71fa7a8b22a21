/*
 * A state-update function that ignores the current state and returns a fresh loading state.
 */
package app.expense.editclaim

import app.async.AsyncState

object ResetStateUpdater : (AsyncState<EditExpenseClaimViewState>) -> AsyncState<EditExpenseClaimViewState> {
    override fun invoke(current: AsyncState<EditExpenseClaimViewState>): AsyncState<EditExpenseClaimViewState> {
        return AsyncState.loading()
    }

}
