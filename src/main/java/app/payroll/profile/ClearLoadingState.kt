package app.payroll.profile

import app.async.AsyncState

/**
 * Ignores the incoming state and always returns a fresh loading state.
 */
internal object ClearLoadingState : (AsyncState) -> AsyncState {
    override fun invoke(state: AsyncState): AsyncState {
        return AsyncState.loading()
    }
}
