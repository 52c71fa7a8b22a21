/*
 * Named function object whose invoke only calls onAction.
 */
package app.ui.error

class ForwardAction(val onAction: () -> Unit) : () -> Unit {
    override fun invoke() = onAction()
}
