/*
 * Lock-screen backspace handler that drops the last digit and resets the error state to Idle in
 * the same update, so an error message clears as soon as the user edits.
 */
package com.obvedex.identity.ui.internal.pincode

import app.lock.ui2.EnterPinCodeViewModel
import app.lock.ui2.ErrorState

class LockScreenBackspaceClickAdapter(private val receiver: EnterPinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.updateState {
            copy(
                errorState = ErrorState.Idle,
                pinCode = pinCode.let {
                    if (it.isEmpty()) {
                        it
                    } else {
                        it.dropLast(1)
                    }
                }
            )
        }
    }
}
