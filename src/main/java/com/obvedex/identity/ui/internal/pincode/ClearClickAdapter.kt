/*
 * Clear handler that empties the PIN being created in a single state update.
 */
package com.obvedex.identity.ui.internal.pincode

class ClearClickAdapter(private val receiver: CreatePinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.updateState {
            copy(pinCode = "")
        }
    }
}
