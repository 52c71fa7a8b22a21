/*
 * State mapper that sets navigation to Dismissed, leaving the retry state untouched.
 */
package app.identity.flow

import identity.AuthResult

internal object ResetErrorNavigationUpdate : (ErrorFlowState) -> ErrorFlowState {
    override fun invoke(state: ErrorFlowState) = state.copy(navigationState = AuthResult.Dismissed)
}
