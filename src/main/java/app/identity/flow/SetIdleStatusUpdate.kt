/*
 * Reducer that copies a LoginFlowState with result set to the shared
 * LoginFlowResult.LoginCancelled instance.
 */
package app.identity.flow

import identity.NavigationContracts.LoginFlowResult

internal object SetIdleStatusUpdate : (LoginFlowState) -> LoginFlowState {
    override fun invoke(state: LoginFlowState): LoginFlowState {
        return state.copy(result = LoginFlowResult.LoginCancelled.instance)
    }
}
