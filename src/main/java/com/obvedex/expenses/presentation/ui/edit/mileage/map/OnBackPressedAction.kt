/*
 * Sends a back press through the activity's dispatcher, and does nothing when the activity is
 * null.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.activity.ComponentActivity

class OnBackPressedAction(private val activity: ComponentActivity?) : () -> Unit {
    override fun invoke() = activity?.onBackPressedDispatcher?.onBackPressed() ?: Unit
}
