package app.capture

import app.ui.error.DialogContent
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R

/**
 * This suspends until the dialog is answered. Only the confirm action skips capture; cancelling
 * leaves the capturer as it was.
 */
internal suspend fun notifyCaptureFailed(capturer: ReceiptCapturer) {
    val context = capturer.context
    val actionDialogState = capturer.actionDialogState
    val title = context.getString(R.string.exp_failed_to_capture_document)
    val message = context.getString(R.string.exp_failed_to_capture_document_msg)
    val confirmLabel = context.getString(R.string.exp_continue_label)
    val cancelLabel = context.getString(R.string.cancel)

    if (
        actionDialogState.show(
            title = title,
            message = DialogContent.Text(message),
            confirmLabel = confirmLabel,
            cancelLabel = cancelLabel,
            source =
                when {
                    // The monitoring session id is passed only once the agent has started, and
                    // null otherwise.
                    NewRelic.isStarted() -> NewRelic.currentSessionId()
                    else -> null
                },
        ) == DialogResult.ActionPerformed
    ) {
        capturer.onSkip()
    }
}
