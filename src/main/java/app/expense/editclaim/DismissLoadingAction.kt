/*
 * No-argument action whose only step passes loadingState and false to setMenuExpanded.
 */
package app.expense.editclaim

import androidx.compose.runtime.MutableState

class DismissLoadingAction(
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMenuExpanded(loadingState, false)
    }
}
