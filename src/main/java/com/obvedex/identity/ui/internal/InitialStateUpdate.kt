package com.obvedex.identity.ui.internal

import app.lock.state.LockedState

/**
 * Sets navigationState to CloseEvent as the starting point. All other fields are kept.
 */
public object InitialStateUpdate : (LockedState) -> LockedState {
	override fun invoke(state: LockedState): LockedState {
		return state.copy(
			navigationState = BiometricLockEvent.CloseEvent,
		)
	}
}
