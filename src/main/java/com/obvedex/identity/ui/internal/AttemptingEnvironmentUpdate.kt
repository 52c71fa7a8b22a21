/*
 * Marks the lock attempt as in progress and sets navigation to the biometric retry event, keeping
 * all other fields as they were.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object AttemptingEnvironmentUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.ATTEMPTING,
            navigationState = BiometricLockEvent.RetryEvent,
        )
    }
}
