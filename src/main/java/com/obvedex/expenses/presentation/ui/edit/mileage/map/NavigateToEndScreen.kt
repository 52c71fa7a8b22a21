/*
 * Navigation options that pop the back stack up to and including the "end" route, so that screen
 * is removed.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavOptionsBuilder

object NavigateToEndScreen : (NavOptionsBuilder) -> kotlin.Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo("end", PopUpToInclusiveRoute)
    }
}
