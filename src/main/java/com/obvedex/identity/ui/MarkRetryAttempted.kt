/*
 * Reducer that, in one copy, sets retryState to ATTEMPTED and navigation to
 * LockMethodEvent.Retried.
 */
package com.obvedex.identity.ui

import app.identity.flow.ErrorFlowState
import app.identity.flow.RetryState

internal object MarkRetryAttempted : (ErrorFlowState) -> ErrorFlowState {
	override fun invoke(state: ErrorFlowState): ErrorFlowState = state.copy(
		retryState = RetryState.ATTEMPTED,
		navigationState = LockMethodEvent.Retried
	)
}
