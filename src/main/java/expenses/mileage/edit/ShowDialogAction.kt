package expenses.mileage.edit

import runtime.MutableState2

/**
 * Clears the dismiss flag, then raises the show flag.
 */
class ShowDialogAction(private val dismissFlag: MutableState2<Boolean>, private val showFlag: MutableState2<Boolean>) : () -> Unit {
    override fun invoke() {
        dismissFlag.updateValue(false)
        showFlag.value = true
    }
}
