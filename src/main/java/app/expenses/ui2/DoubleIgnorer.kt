/*
 * A shared no-op callback that discards every Double? value passed in.
 */
package app.expenses.ui2

internal object DoubleIgnorer : (Double?) -> Unit {
  override fun invoke(value: Double?) {}
}
