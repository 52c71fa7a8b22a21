/*
 * Sets the lock state's navigation to close with the unlocked result, the same change
 * ApprovedStateUpdate makes; all other fields stay as they are.
 */
package com.obvedex.identity.ui.internal

import com.obvedex.identity.ui.internal.RequestLockContract.LockResult.UnlockedLockResult
import identity.AuthResult
import app.lock.state.LockedState

internal object UnlockedResultUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        val newState = AuthResult.CloseWithResult(result = UnlockedLockResult)

        return state.copy(navigationState = newState)
    }
}
