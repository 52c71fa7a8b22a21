/*
 * Named function object whose invoke only calls onClick.
 */
package app.ui.error

class ForwardClick(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
