package app.timesheet2

/**
 * Stateless no-argument callback whose invoke has an empty body.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
