/*
 * Update that replaces a RequestAuthCodeState's pending Intent result with an error AsyncState
 * wrapping the given Throwable, leaving navigationState unchanged.
 */
package app.lock.state

import app.async.AsyncState

internal data class PendingResultFailureUpdate(val error: Throwable) : (RequestAuthCodeState) -> RequestAuthCodeState {
        override fun invoke(updateState: RequestAuthCodeState): RequestAuthCodeState {
            val pendingResult = AsyncState.error(exception = error)
            return updateState.copy(pendingResult = pendingResult)
        }
    }
