/*
 * Callback that sets the shared show-original flag to true, then runs the wrapped action.
 */
package app.capture

import androidx.compose.runtime.MutableState

class SetFlagThenRun(
    private val onAction: () -> Unit,
    private val showOriginal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showOriginal.value = true
        onAction()
    }
}
