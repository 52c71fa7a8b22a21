/*
 * Composable wrapper that draws one dot per typed digit of the PIN being created, read from the
 * observed state.
 */
package com.obvedex.identity.ui.internal.pincode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.lock.ui2.CreatePinCodeState
import app.lock.ui2.PinDotsRow

class PinCodeTextLambda(private val state: State<CreatePinCodeState>) {
    @Composable
    operator fun invoke() {
        PinDotsRow(filledCount = state.value.pinCode.length)
    }
}
