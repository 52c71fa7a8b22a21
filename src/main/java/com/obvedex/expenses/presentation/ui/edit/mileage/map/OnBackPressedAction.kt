package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.activity.x_2

/**
 * Does nothing when the activity is null instead of failing.
 */
class OnBackPressedAction(private val activity: x_2?) : () -> Unit {
    override fun invoke() = activity?.onBackPressedDispatcher?.onBackPressed() ?: Unit
}
