/*
 * Returns a copy of RequestLoginState with navigationState set to AuthResult.Dismissed and every
 * other field kept.
 */
package app.lock.state

import identity.AuthResult

object ResetRequestLoginStateUpdate : (RequestLoginState) -> RequestLoginState {
    override fun invoke(
        state: RequestLoginState
    ): RequestLoginState {
        return state.copy(
            navigationState = AuthResult.Dismissed
        )
    }
}
