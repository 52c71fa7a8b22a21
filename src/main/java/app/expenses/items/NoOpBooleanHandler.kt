/*
 * A Boolean callback that ignores its value, for slots that require a handler.
 */
package app.expenses.items

internal object NoOpBooleanHandler : (Boolean) -> Unit {
        override fun invoke(value: Boolean) { }
    }
