/*
 * No-argument action that passes loadingState and false to setMenuExpanded, then sets showState to
 * true.
 */
package app.expense.editclaim

import androidx.compose.runtime.MutableState

class DismissAndShowAction(
    private val loadingState: MutableState<Boolean>,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMenuExpanded(loadingState, false)
        showState.value = true
    }
}
