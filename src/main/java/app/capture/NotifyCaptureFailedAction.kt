/*
 * Shows a blocking dialog when a receipt photo could not be captured and, depending on the user's
 * choice, moves the capturer on to its skip path. It suspends until the dialog returns a result.
 */
package app.capture

import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

internal suspend fun notifyCaptureFailed(capturer: ReceiptCapturer) {
    val context = capturer.context
    val actionDialogState = capturer.actionDialogState
    val title = context.getString(R.string.exp_failed_to_capture_document)
    val message = context.getString(R.string.exp_failed_to_capture_document_msg)
    val confirmLabel = context.getString(R.string.exp_continue_label)
    val cancelLabel = context.getString(R.string.cancel)

    // The four labels are resolved from the capturer's context before the dialog opens, so they
    // follow the current locale.
    if (
        actionDialogState.show(
            title = title,
            content = ActionDialogContent.Content(message),
            actionLabel = confirmLabel,
            actionText = cancelLabel,
        ) == DialogResult.ActionPerformed
    ) {
        // Only DialogResult.ActionPerformed leads to onSkip; any other result leaves the capturer
        // as it is.
        capturer.onSkip()
    }
}
