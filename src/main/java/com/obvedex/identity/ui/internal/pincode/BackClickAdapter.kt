/*
 * Back press handler that reports a Cancelled result to the create-PIN view model, which then
 * marks navigation dismissed.
 */
package com.obvedex.identity.ui.internal.pincode

import com.obvedex.identity.ui.internal.pincode.CreatePinCodeContract.PinCodeResult

class BackClickAdapter(private val receiver: CreatePinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.handleResult(PinCodeResult.Cancelled)
    }
}
