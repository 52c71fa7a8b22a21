/*
 * Click handler that hides the proceed dialog by passing false for its visibility state to
 * setActionsVisible.
 */
package expenses.mileage.edit

import androidx.compose.runtime.MutableState

internal class DismissAction(private val showProceedDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setActionsVisible(showProceedDialog, visible = false)
    }
}
