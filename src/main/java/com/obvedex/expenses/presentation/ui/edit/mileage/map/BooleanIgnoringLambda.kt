/*
 * Provides one shared no-op callback for handlers that receive a Boolean.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

object BooleanIgnoringLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
