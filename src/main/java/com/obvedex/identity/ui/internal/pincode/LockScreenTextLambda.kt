package com.obvedex.identity.ui.internal.pincode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.lock.ui2.EnterPinCodeState
import lockscreen.PinEntryLayout

class LockScreenTextLambda(private val state: MutableState<EnterPinCodeState>) {
    @Composable
    operator fun invoke() {
        // Only the digit count and the current error reach the layout; the entered digits are
        // never passed.
        PinEntryLayout(
            pinLength = state.value.pinCode.length,
            error = state.value.error
        )
    }
}
