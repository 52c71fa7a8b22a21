/*
 * Wraps a Boolean callback as a no-argument function that passes true.
 */
package app.expense.editclaim

class BooleanCallbackInvoker(private val callback: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        this.callback.invoke(true)
    }
}
