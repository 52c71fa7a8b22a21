/*
 * Marks the lock attempt as in progress and sets navigation to the biometric close event; the
 * other fields are copied unchanged.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object AttemptingAuthUpdate : (LockedState) -> LockedState {

    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.ATTEMPTING,
            navigationState = BiometricLockEvent.CloseEvent,
        )
    }
}
