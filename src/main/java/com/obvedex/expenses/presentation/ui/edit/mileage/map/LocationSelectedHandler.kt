/*
 * Stores in the given state holder the result of ev.c1_2.c for each selection, replacing the
 * previous value.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.MutableState

class LocationSelectedHandler(
        private val locationState: MutableState<f2.f_2?>
) : (t2.q_2) -> Unit {
    override fun invoke(it: t2.q_2) {
        locationState.value = ev.c1_2.c(it)
    }
}
