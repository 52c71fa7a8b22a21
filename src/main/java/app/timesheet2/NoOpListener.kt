package app.timesheet2

/**
 * Singleton listener with an empty invoke; calling it has no effect.
 */
object NoOpListener : () -> Unit {
    override fun invoke() {}
}
