/*
 * Digit handler for PIN creation. It appends the pressed digit, and once the PIN is four
 * characters long it saves it to the lock service's secure storage and reports Success to the view
 * model.
 */
package com.obvedex.identity.ui.internal.pincode

import com.obvedex.identity.ui.internal.pincode.CreatePinCodeContract.PinCodeResult

class DigitClickAdapter(private val receiver: CreatePinCodeViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.updateState {
            copy(pinCode = pinCode + p1)
        }
        if (receiver.currentState().pinCode.length == 4) {
            val code = receiver.currentState().pinCode
            receiver.lockService.attemptStore.secureStorage.putString("com.obvedex.identity.integration.PIN_CODE", code)
            receiver.handleResult(PinCodeResult.Success)
        }
    }
}
