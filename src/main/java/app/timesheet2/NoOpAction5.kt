/*
 * Singleton no-argument function that does nothing when invoked.
 */
package app.timesheet2

object NoOpAction5 : () -> Unit {
    override fun invoke() {}
}
