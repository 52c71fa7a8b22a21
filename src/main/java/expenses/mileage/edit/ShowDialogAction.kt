/*
 * A no-argument action that clears dismissFlag and then sets showFlag to true, in that order.
 */
package expenses.mileage.edit

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val dismissFlag: MutableState<Boolean>, private val showFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismissFlag.value = false
        showFlag.value = true
    }
}
