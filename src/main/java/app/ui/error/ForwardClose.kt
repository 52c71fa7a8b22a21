/*
 * Named function object whose invoke only calls onClose.
 */
package app.ui.error

class ForwardClose(val onClose: () -> Unit) : () -> Unit {
    override fun invoke() = onClose()
}
