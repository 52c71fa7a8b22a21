/*
 * Wraps a lambda in a named function type that forwards each call unchanged.
 */
package app.ui

internal class DismissAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
