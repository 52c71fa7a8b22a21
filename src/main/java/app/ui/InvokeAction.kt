/*
 * Wraps a no-argument action so that calling the instance runs it.
 */
package app.ui

class InvokeAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
