/*
 * A shared function object whose invocation does nothing, reused through one instance.
 */
package app.timesheet2

class NoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        val instance = NoOpAction()
    }
}
