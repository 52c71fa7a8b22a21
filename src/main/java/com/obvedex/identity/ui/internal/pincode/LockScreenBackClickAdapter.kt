/*
 * Back press on the lock screen simply delegates to the view model's navigateAfterLogin.
 */
package com.obvedex.identity.ui.internal.pincode

import app.lock.ui2.EnterPinCodeViewModel

class LockScreenBackClickAdapter(private val receiver: EnterPinCodeViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateAfterLogin()
    }
}
