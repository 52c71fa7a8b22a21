/*
 * State mapper that marks a retry attempt, leaving all other fields unchanged.
 */
package app.identity.flow

internal object MarkAttemptedUpdate : (ErrorFlowState) -> ErrorFlowState {
    override fun invoke(state: ErrorFlowState) = state.copy(retryState = RetryState.ATTEMPTED)
}
