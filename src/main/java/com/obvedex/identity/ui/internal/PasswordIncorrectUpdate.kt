/*
 * Records an incorrect user password as the lock attempt state; navigation and the other fields
 * keep their values.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal object PasswordIncorrectUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.PASSWORD_INCORRECT_USER
        )
    }
}
