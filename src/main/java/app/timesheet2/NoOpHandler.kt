package app.timesheet2

/**
 * No-argument function object that returns without doing anything.
 */
object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
