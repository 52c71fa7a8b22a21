package com.obvedex.identity.ui.internal.pincode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.lock.ui2.CreatePinCodeState
import lockscreen.PinDotsRow

class PinCodeTextLambda(private val state: MutableState<CreatePinCodeState>) {
    @Composable
    operator fun invoke() {
        // Only the length is passed, so the digits themselves never reach the dots row.
        PinDotsRow(pinLength = state.value.pinCode.length)
    }
}
