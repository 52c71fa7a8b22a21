/*
 * Adapts a no-argument callback to a one-argument function and ignores the argument.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

class DismissCallback(private val callback: () -> Unit) : (t2.q_2) -> kotlin.Unit {
    override fun invoke(p1: t2.q_2) {
        callback()
    }
}
