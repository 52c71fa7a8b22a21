package expenses.mileage.edit

import androidx.compose.runtime.MutableState

/**
 * Sets the actions visibility state to true.
 */
class ShowActionsAction(
    private val actionsVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only ever sets true. Hiding goes through TopAppBarContent.setActionsVisible.
     */
    override fun invoke() {
        actionsVisible.value = true
    }
}
