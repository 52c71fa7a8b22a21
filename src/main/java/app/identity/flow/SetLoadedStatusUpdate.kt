/*
 * Reducer that copies a LoginFlowState with result set to the shared
 * LoginFlowResult.LoginSucceeded instance.
 */
package app.identity.flow

import identity.NavigationContracts.LoginFlowResult

internal object SetLoadedStatusUpdate : (LoginFlowState) -> LoginFlowState {
    override fun invoke(state: LoginFlowState): LoginFlowState {
        return state.copy(result = LoginFlowResult.LoginSucceeded.instance)
    }
}
