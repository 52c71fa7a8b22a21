package app.expense.editclaim

class ToggleExpandedAction(private val expanded: q1.s1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // This flips the stored value, so two calls restore the original.
        expanded.value = !expanded.value
    }
}
