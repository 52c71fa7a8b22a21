/*
 * Click handler that flips the dialog's shown flag, so false becomes true and true becomes false.
 */
package expenses.mileage.edit

import androidx.compose.runtime.MutableState

internal class ToggleVisibilityAction(private val showDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = !showDialog.value
    }
}
