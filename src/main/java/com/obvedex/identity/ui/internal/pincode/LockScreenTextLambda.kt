/*
 * Composable wrapper that reads the lock-screen state on each call and passes the typed digit
 * count and error state to PinErrorContent.
 */
package com.obvedex.identity.ui.internal.pincode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.lock.ui2.EnterPinCodeState
import app.lock.ui2.PinErrorContent

class LockScreenTextLambda(private val state: State<EnterPinCodeState>) {
    @Composable
    operator fun invoke() {
        PinErrorContent(
            filledCount = state.value.pinCode.length,
            errorState = state.value.errorState
        )
    }
}
