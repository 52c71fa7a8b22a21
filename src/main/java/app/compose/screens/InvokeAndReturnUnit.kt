/*
 * Wraps a no-argument action so it can be passed as a separate function object; each invoke runs
 * the action once.
 */
package app.compose.screens

internal class InvokeAndReturnUnit(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
