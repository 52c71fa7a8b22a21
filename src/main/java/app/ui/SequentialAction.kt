/*
 * Combines two actions into one that runs first, then second, in order.
 */
package app.ui

internal class SequentialAction(private val first: () -> Unit, private val second: () -> Unit) : () -> Unit by { first(); second() }
