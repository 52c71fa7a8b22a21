/*
 * Returns a copy of the given RequestAuthCodeState with navigationState reset to
 * AuthResult.Dismissed and nothing else changed.
 */
package app.lock.state

import identity.AuthResult

object ClearNavigationUpdate2 : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(state: RequestAuthCodeState): RequestAuthCodeState {
        return state.copy(
            navigationState = AuthResult.Dismissed
        )
    }
}
