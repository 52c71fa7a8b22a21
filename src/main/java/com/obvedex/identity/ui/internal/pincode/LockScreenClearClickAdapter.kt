package com.obvedex.identity.ui.internal.pincode

import app.lock.ui2.EnterPinCodeViewModel

class LockScreenClearClickAdapter(private val receiver: EnterPinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        // Clearing also drops any error left from the previous attempt.
        receiver.updateState {
            copy(error = null, pinCode = "")
        }
    }
}
