/*
 * Pure function returning a copy of the state with navigationState set to Dismissed and the
 * environments list kept.
 */
package app.lock.state

import identity.AuthResult

object ResetNavigationState : (RequestEnvironmentState) -> RequestEnvironmentState {
    override fun invoke(
        state: RequestEnvironmentState
    ) = state.copy(navigationState = AuthResult.Dismissed)
}
