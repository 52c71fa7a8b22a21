/*
 * Takes a chosen environment and rewrites the environment picker state so that navigation closes
 * the screen with that environment as the selected result.
 */
package com.obvedex.identity.ui.internal

import identity.AuthResult
import identity.IdentityEnvironment
import app.lock.state.RequestEnvironmentState

internal class EnvironmentSelectedUpdate(
    private val environment: IdentityEnvironment
) : (RequestEnvironmentState) -> RequestEnvironmentState {
    /**
     * Only navigationState changes, and the environment list is copied unchanged.
     */
    override fun invoke(state: RequestEnvironmentState): RequestEnvironmentState {
        val newState = AuthResult.CloseWithResult(
            result = EnvironmentResult.SelectedEnvironmentResult(
                environment = environment
            )
        )

        return state.copy(navigationState = newState)
    }
}
