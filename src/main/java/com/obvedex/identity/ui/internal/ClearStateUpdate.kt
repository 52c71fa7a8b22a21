/*
 * Resets a RequestAuthCodeState by setting only navigationState to AuthResult.Cancelled, while
 * copy keeps every other field.
 */
package com.obvedex.identity.ui.internal

import identity.AuthResult
import app.lock.state.RequestAuthCodeState

public object ClearStateUpdate : (RequestAuthCodeState) -> RequestAuthCodeState {
	override fun invoke(state: RequestAuthCodeState): RequestAuthCodeState {
		return state.copy(
			navigationState = AuthResult.Cancelled,
		)
	}
}
