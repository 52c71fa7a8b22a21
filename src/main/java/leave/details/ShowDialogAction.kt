/*
 * A callable that opens the delete dialog by setting the shared visibility flag to true.
 */
package leave.details

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = true
    }
}
