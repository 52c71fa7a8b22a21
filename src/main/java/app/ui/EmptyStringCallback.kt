/*
 * Adapts a String callback into a no-argument action that passes "".
 */
package app.ui

internal class EmptyStringCallback(private val callback: (String) -> Unit) : () -> Unit by { callback("") }
