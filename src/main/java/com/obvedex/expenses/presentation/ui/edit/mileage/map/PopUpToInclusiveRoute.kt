/*
 * Sets popUpTo to inclusive, so the named route itself is removed from the back stack too.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveRoute : (PopUpToBuilder) -> kotlin.Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
