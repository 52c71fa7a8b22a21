/*
 * Update that copies a RequestLockMethodState with navigationState set to AuthResult.Dismissed,
 * keeping the name, button and lock flags as they were.
 */
package app.lock.state

import identity.AuthResult

internal data object ClearNavigationUpdate : (RequestLockMethodState) -> RequestLockMethodState {
    override fun invoke(updateState: RequestLockMethodState): RequestLockMethodState {
        return updateState.copy(navigationState = AuthResult.Dismissed)
    }
}
