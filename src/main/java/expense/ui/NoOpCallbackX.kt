/*
 * Singleton callback of type () -> Unit with an empty invoke.
 */
package expense.ui

object NoOpCallbackX : () -> Unit {
    override fun invoke() {}
}
