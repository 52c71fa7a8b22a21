/*
 * Reducer that replaces any profile async state with loading, discarding the previous value
 * entirely.
 */
package app.payroll.profile

import app.async.AsyncState

internal object ClearLoadingState : (AsyncState<ProfileViewState>) -> AsyncState<ProfileViewState> {
    override fun invoke(state: AsyncState<ProfileViewState>): AsyncState<ProfileViewState> {
        return AsyncState.loading()
    }
}
