/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

class InvokeCallbackWrapper(private val callback: () -> Unit) : () -> kotlin.Unit {
    override fun invoke() {
        callback()
    }
}
