/*
 * Sets the lock state's navigation to the biometric skip event and leaves the attempt state
 * untouched.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockedState

internal object IdleStateUpdate : (LockedState) -> LockedState {
    override fun invoke(state: LockedState): LockedState {
        return state.copy(navigationState = BiometricLockEvent.SkipEvent)
    }
}
