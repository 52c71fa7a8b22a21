/*
 * Reducer that copies a LogoutState with navigationState set to AuthResult.Dismissed;
 * LogoutFlowViewModel.onCancel applies it.
 */
package app.identity.flow

import identity.AuthResult

internal object ClearDialogStatusUpdate : (LogoutState) -> LogoutState {

    override fun invoke(state: LogoutState): LogoutState {
        return state.copy(
            navigationState = AuthResult.Dismissed
        )
    }
}
