/*
 * State update that stores the identity data and asks for a lock method with no cancel button,
 * taking the required flag from LockPolicy.
 */
package com.obvedex.identity.ui

import app.identity.flow.LoginFlowState as LoginUiState
import com.obvedex.identity.IdentityData
import policy.LockPolicy

internal class SetLockMethodStateLambda(val data: IdentityData) : (LoginUiState) -> LoginUiState {
    override fun invoke(state: LoginUiState): LoginUiState = state.copy(
        identityData = data,
        navigationState = LoginFlowState.RequestLockMethod(
            showCancelButton = false,
            userRequiredToLockApp = LockPolicy.userRequiredToLockApp(data)
        ),
    )
}
