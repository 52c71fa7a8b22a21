/*
 * Returns a copy of RequestAuthCodeState whose pendingResult is set back to AsyncState.loading(),
 * with nothing else changed.
 */
package app.lock.state

import app.async.AsyncState

object ResetStateUpdate : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(
        state: RequestAuthCodeState
    ): RequestAuthCodeState {
        return state.copy(
            pendingResult = AsyncState.loading()
        )
    }
}
