/*
 * State update that moves the login flow to LoginDoneState, leaving all other fields unchanged.
 */
package com.obvedex.identity.ui

import app.identity.flow.LoginFlowState as LoginUiState

internal object SetLoginDoneStateLambda : (LoginUiState) -> LoginUiState {
    override fun invoke(state: LoginUiState): LoginUiState = state.copy(
        navigationState = LoginFlowState.LoginDoneState
    )
}
