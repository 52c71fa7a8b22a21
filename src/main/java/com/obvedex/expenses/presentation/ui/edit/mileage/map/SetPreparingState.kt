/*
 * Sets the shared capture state to PREPARING on each call; repeated calls leave it unchanged.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.MutableState

class SetPreparingState(private val state: MutableState<CaptureState>) : () -> kotlin.Unit {
    override fun invoke() {
        state.value = CaptureState.PREPARING
    }
}
