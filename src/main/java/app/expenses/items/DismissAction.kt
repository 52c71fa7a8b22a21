/*
 * Function object that forwards every invocation to the wrapped dismiss callback.
 */
package app.expenses.items

internal class DismissAction(val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
