/*
 * Binds one place to a callback, producing a no-argument action.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.place.Place

class ValueCallbackAction(private val callback: (Place) -> Unit, private val value: Place) : () -> Unit {
    override fun invoke() = callback(value)
}
