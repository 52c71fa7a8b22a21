/*
 * A no-argument function object that always calls its callback with true.
 */
package app.ui

class TrueCallback(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(true)
    }
}
