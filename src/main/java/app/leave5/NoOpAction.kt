/*
 * A shared callback that takes no arguments and does nothing.
 */
package app.leave5

internal object NoOpAction: Function0<Unit> {
    override fun invoke() {}
}
