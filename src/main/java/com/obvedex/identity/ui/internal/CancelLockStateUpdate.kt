/*
 * Sets the lock attempt state to cancelled and leaves navigation and every other field of the
 * state unchanged.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object CancelLockStateUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.CANCELLED
        )
    }
}
