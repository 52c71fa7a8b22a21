/*
 * Reducer that copies the error-flow state, setting navigation to LockMethodEvent.Reset.
 */
package com.obvedex.identity.ui

import app.identity.flow.ErrorFlowState

internal object ClearLockMethodState : (ErrorFlowState) -> ErrorFlowState {
	override fun invoke(state: ErrorFlowState): ErrorFlowState = state.copy(
		navigationState = LockMethodEvent.Reset
	)
}
