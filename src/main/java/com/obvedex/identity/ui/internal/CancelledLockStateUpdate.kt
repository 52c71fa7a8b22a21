/*
 * Has the same effect as CancelLockStateUpdate: the attempt state becomes cancelled and every
 * other field is copied as it is.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object CancelledLockStateUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.CANCELLED
        )
    }
}
