/*
 * Lock-screen clear handler that empties the PIN and resets the error state to Idle in a single
 * update.
 */
package com.obvedex.identity.ui.internal.pincode

import app.lock.ui2.EnterPinCodeViewModel
import app.lock.ui2.ErrorState

class LockScreenClearClickAdapter(private val receiver: EnterPinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.updateState {
            copy(errorState = ErrorState.Idle, pinCode = "")
        }
    }
}
