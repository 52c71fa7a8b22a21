/*
 * State mapper that sets ERROR_WRONG_USER, leaving other fields unchanged.
 */
package app.identity.flow

internal object MarkWrongUserUpdate : (ErrorFlowState) -> ErrorFlowState {
    override fun invoke(state: ErrorFlowState) = state.copy(retryState = RetryState.ERROR_WRONG_USER)
}
