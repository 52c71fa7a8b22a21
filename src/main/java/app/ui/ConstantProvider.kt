/*
 * Wraps one value in a function that returns it on each call.
 */
package app.ui

internal class ConstantProvider(private val value: Any?) : () -> Any? by { value }
