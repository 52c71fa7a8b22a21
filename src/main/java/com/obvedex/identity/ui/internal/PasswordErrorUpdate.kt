/*
 * Records a password error as the lock attempt state; navigation and the other fields keep their
 * current values.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object PasswordErrorUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.PASSWORD_ERROR
        )
    }
}
