package app.ui.error

import androidx.compose.runtime.Composable
import ev.i_2
import ev.j_2

/**
 * Adapts a continuation to the ActionDialog interface, so the dialog's buttons resume the
 * suspended caller with a DialogResult.
 */
class ActionDialogState(
    override val title: String,
    override val content: ActionDialogContent,
    override val actionLabel: @Composable () -> Unit,
    override val actionText: String?,
    override val dismissText: String?,
    continuation: j_2<DialogResult>,
) : ActionDialog {
    private val continuation: i_2<DialogResult> = continuation

    /**
     * The result is sent only when continuation.c() returns true. Otherwise the call has no
     * effect.
     */
    override fun onAction() {
        if (continuation.c()) continuation.resumeWith(DialogResult.ActionPerformed)
    }

    override fun dismiss() {
        if (continuation.c()) {
            continuation.resumeWith(DialogResult.Dismissed)
        }
    }
}
