/*
 * Wraps a callback as a function object that simply runs it.
 */
package app.claims.ui

class RetryClickAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
