/*
 * Singleton () -> Unit callback whose invoke does nothing when called.
 */
package expense.ui

object NoOpCallbackQ : () -> Unit {
    override fun invoke() {}
}
