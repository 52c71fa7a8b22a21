/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.billable

object IgnoredBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
