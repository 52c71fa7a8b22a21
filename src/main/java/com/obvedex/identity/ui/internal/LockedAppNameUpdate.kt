package com.obvedex.identity.ui.internal

import app.lock.state.LockedState

/**
 * Replaces only navigationState with a biometric request carrying the app name. Every other
 * LockedState field is carried over by copy.
 */
internal class LockedAppNameUpdate (private val viewModel: RequestLockViewModel) : (LockedState) -> LockedState {
	override fun invoke(state: LockedState): LockedState {
		return state.copy(
			navigationState =
				BiometricLockEvent.RequestBiometricLock(
					viewModel.dependencies.appName
				),
		)
	}
}
