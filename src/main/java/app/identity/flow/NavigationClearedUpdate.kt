/*
 * Sets navigation back to Cancelled, the same value the view model starts with.
 */
package app.identity.flow

import identity.AuthResult

internal object NavigationClearedUpdate : (ErrorFlowState) -> ErrorFlowState {
    override fun invoke(state: ErrorFlowState) = state.copy(navigationState = AuthResult.Cancelled)
}
