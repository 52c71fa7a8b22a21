package com.obvedex.identity.ui

import com.obvedex.identity.IdentityData
import app.identity.flow.ErrorFlowState
import policy.LockPolicy

internal class LockMethodRequestUpdate(
	private val identityData: IdentityData
) : (ErrorFlowState) -> ErrorFlowState {
	/**
	 * The cancel button is always hidden. LockPolicy decides whether locking is mandatory,
	 * and user is replaced in the same copy.
	 */
	override fun invoke(state: ErrorFlowState): ErrorFlowState = state.copy(
		navigationState = LockMethodEvent.RequestLockMethod(
			showCancelButton = false,
			userRequiredToLockApp = LockPolicy.userRequiredToLockApp(identityData)
		),
		user = identityData.userData,
		token = identityData
	)
}
