/*
 * Sets the auth code screen's navigation to close with a success result. That result is fixed at
 * construction and reused on every invoke.
 */
package com.obvedex.identity.ui.internal

import com.obvedex.identity.ui.internal.RequestAuthCodeContract.RequestAuthCodeResult
import identity.AuthResult
import app.lock.state.RequestAuthCodeState

internal class EnvironmentStateUpdate(
    private val unlockedResult: RequestAuthCodeResult.Success
) : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(state: RequestAuthCodeState): RequestAuthCodeState {
        val newState = AuthResult.CloseWithResult(result = unlockedResult)

        return state.copy(navigationState = newState)
    }
}
