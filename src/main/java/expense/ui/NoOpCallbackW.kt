/*
 * Shared () -> Unit instance that ignores every call and returns.
 */
package expense.ui

object NoOpCallbackW : () -> Unit {
    override fun invoke() {}
}
