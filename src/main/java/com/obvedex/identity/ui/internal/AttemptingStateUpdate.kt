/*
 * Marks the lock attempt as in progress and sets navigation to a biometric prompt request that
 * carries the application name.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.LockAttemptState
import app.lock.state.LockedState

internal class AttemptingStateUpdate(
    private val viewModel: RequestLockViewModel
) : (LockedState) -> LockedState {
    /**
     * The name is read from the view model's config on each call, not from the state's own
     * applicationName field.
     */
    override fun invoke(state: LockedState): LockedState {
        return state.copy(
            attemptState = LockAttemptState.ATTEMPTING,
            navigationState = BiometricLockEvent.RequestBiometricLock(
                applicationName = viewModel.dependencies.appName
            )
        )
    }
}
