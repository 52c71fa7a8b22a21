/*
 * Callable that first hides the dialog through its shared visibility state, then runs the action's
 * click handler.
 */
package expense.ui

import androidx.compose.runtime.MutableState

class DismissDialog(
    private val actions: ClaimAction,
    private val dialogVisible: MutableState<Boolean>,
) : (() -> Unit) {
    operator override fun invoke() {
        dialogVisible.value = false
        actions.onClick()
    }
}
