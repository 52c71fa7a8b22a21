/*
 * Reducer that returns a copy of a LockedState with its attempt state set to BIOMETRIC_ERROR.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

object BiometricErrorReducer : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.BIOMETRIC_ERROR
        )
    }
}
