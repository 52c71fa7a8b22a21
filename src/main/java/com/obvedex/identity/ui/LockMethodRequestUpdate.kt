package com.obvedex.identity.ui

import com.obvedex.identity.IdentityData
import app.identity.flow.ErrorFlowState
import identitydata.forceLocalLogin

class LockMethodRequestUpdate(
	private val identityData: IdentityData
) : (ErrorFlowState) -> ErrorFlowState {
	/**
	 * The cancel button is always hidden. forceLocalLogin decides whether locking is mandatory,
	 * and user is replaced in the same copy.
	 */
	override fun invoke(state: ErrorFlowState): ErrorFlowState = state.copy(
		navigationState = LockMethodEvent.RequestLockMethod(
			showCancelButton = false,
			userRequiredToLockApp = identityData.forceLocalLogin
		),
		user = identityData
	)
}
