/*
 * A singleton () -> Unit callback whose invoke does nothing.
 */
package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
