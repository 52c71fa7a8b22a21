package com.obvedex.identity.ui.internal

import app.lock.state.LockedState

/**
 * Sets navigationState to RetryEvent and leaves the rest of the state unchanged.
 */
object UnlockStateUpdate : (LockedState) -> LockedState {
	override fun invoke(state: LockedState): LockedState {
		return state.copy(
			navigationState = BiometricLockEvent.RetryEvent,
		)
	}
}
