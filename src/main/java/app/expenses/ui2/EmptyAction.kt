/*
 * A shared no-op action; invoking it does nothing.
 */
package app.expenses.ui2

internal object EmptyAction : () -> Unit {
  override fun invoke() {}
}
