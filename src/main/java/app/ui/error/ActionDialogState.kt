/*
 * Holds one dialog's data and links its buttons to a suspended caller: onAction and dismiss each
 * resume the stored continuation with a DialogResult.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ActionDialogState(
    override val title: String,
    override val content: ActionDialogContent,
    override val actionLabel: @Composable () -> Unit,
    override val actionText: String?,
    override val dismissText: String?,
    continuation: CancellableContinuation<DialogResult>,
) : ActionDialog {
    private val continuation: CancellableContinuation<DialogResult> = continuation

    /**
     * The result is sent only while the continuation is active. Otherwise the call has no
     * effect.
     */
    override fun onAction() {
        if (continuation.isActive) continuation.resume(DialogResult.ActionPerformed)
    }

    override fun dismiss() {
        // The isActive check lets only the first of onAction or dismiss deliver a result; resuming
        // twice would throw.
        if (continuation.isActive) {
            continuation.resume(DialogResult.Dismissed)
        }
    }
}
