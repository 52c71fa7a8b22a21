/*
 * Replaces a RequestAuthCodeState's pendingResult with the AsyncState<Intent> supplied at
 * construction and keeps all other fields unchanged.
 */
package app.lock.state

import android.content.Intent
import app.async.AsyncState

class SetIntentUpdate(
    val intent: AsyncState<Intent>
) : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(
        state: RequestAuthCodeState
    ): RequestAuthCodeState {
        return state.copy(
            pendingResult = intent
        )
    }
}
