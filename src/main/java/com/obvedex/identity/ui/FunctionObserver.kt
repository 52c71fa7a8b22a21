package com.obvedex.identity.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer wrapping a function; equal to any other observer adapter that wraps the same function. */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equality follows the wrapped function, so a fresh wrapper around the same function matches
	 * an existing one.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			return function == other.getFunctionDelegate()
		}
		return false
	}

	/**
	 * Kept consistent with equals: hashes the function, not this wrapper.
	 */
	override fun hashCode(): Int {
		return function.hashCode()
	}

	override fun onChanged(t: T) {
		function.invoke(t)
	}
}
