/*
 * Maps a RequestAuthCodeState to a copy whose navigationState is AuthResult.Dismissed, with other
 * fields unchanged.
 */
package app.lock.state

import identity.AuthResult

object ClearNavigationStateUpdate2 : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(state: RequestAuthCodeState): RequestAuthCodeState {
        return state.copy(
            navigationState = AuthResult.Dismissed
        )
    }
}
