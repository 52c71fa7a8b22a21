/*
 * Marks a popUpTo as inclusive, so the target destination itself is popped as well.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive2 : (PopUpToBuilder) -> kotlin.Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
