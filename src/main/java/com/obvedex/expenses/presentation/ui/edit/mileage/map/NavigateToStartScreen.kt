package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop up to, and including, the start destination
 */
object NavigateToStartScreen : (NavOptionsBuilder) -> kotlin.Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        // Removes "start" and every entry above it from the back stack.
        p1.popUpTo("start", PopUpToInclusive2)
    }
}
