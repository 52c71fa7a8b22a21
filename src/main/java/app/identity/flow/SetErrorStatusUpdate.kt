/*
 * Reducer holding a Throwable; it replaces a LoginFlowState's result with
 * LoginFlowResult.LoginFailed wrapping that error.
 */
package app.identity.flow

import identity.NavigationContracts.LoginFlowResult

internal class SetErrorStatusUpdate(val error: Throwable) : (LoginFlowState) -> LoginFlowState {

    override fun invoke(state: LoginFlowState): LoginFlowState {
        return state.copy(result = LoginFlowResult.LoginFailed(error))
    }
}
