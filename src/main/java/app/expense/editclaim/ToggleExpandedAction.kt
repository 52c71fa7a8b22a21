/*
 * Flips the held Boolean each time it is invoked, so false becomes true and true becomes false.
 */
package app.expense.editclaim

class ToggleExpandedAction(private val expanded: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
