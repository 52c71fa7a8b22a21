package app.timesheet2

/**
 * Stateless no-argument task that does nothing each time it is invoked.
 */
object NoOpTask : () -> Unit {
    override fun invoke() {}
}
