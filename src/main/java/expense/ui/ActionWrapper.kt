/*
 * Wraps a no-argument lambda as a callable object that simply runs it.
 */
package expense.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
