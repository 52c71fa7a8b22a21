/*
 * State mapper that sets retry state to ERROR, keeping other fields.
 */
package app.identity.flow

internal object MarkErrorUpdate : (ErrorFlowState) -> ErrorFlowState {
    override fun invoke(state: ErrorFlowState) = state.copy(retryState = RetryState.ERROR)
}
