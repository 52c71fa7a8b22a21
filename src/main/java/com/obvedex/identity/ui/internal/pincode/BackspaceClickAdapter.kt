/*
 * Backspace handler for PIN creation that removes the last entered digit, leaving an empty PIN as
 * it is.
 */
package com.obvedex.identity.ui.internal.pincode

class BackspaceClickAdapter(private val receiver: CreatePinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.updateState {
            copy(pinCode = pinCode.let {
                if (it.isEmpty()) {
                    it
                } else {
                    it.dropLast(1)
                }
            })
        }
    }
}
