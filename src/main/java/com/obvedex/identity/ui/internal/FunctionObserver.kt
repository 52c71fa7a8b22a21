/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. Equality and hash come from
 * the wrapped function, so a new wrapper around the same lambda equals an earlier one.
 */
package com.obvedex.identity.ui.internal

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        var equals = false
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            equals = (function == other.getFunctionDelegate())
        }
        return equals
    }

    override fun hashCode(): Int = function.hashCode()
}
