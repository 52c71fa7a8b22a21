/*
 * Reducer that ignores its input and always yields a fresh loading state.
 */
package app.expense.editclaim

import app.async.AsyncState

internal object ResetStateHandler : Function1<AsyncState<EditExpenseClaimViewState>, AsyncState<EditExpenseClaimViewState>> {
    /**
     * Any prior success or error data in the argument is dropped.
     */
    override operator fun invoke(it: AsyncState<EditExpenseClaimViewState>): AsyncState<EditExpenseClaimViewState> {
        return AsyncState.loading()
    }
}
