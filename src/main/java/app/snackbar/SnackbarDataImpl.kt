/*
 * Adapts plain snackbar values to DialogController by forwarding dismiss to onDismiss and show to
 * onAction.
 */
package app.snackbar

internal class SnackbarDataImpl(
    val duration: SnackbarDuration,
    private val messageText: String,
    private val actionLabel: String,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit
) : DialogController {
    /**
     * Title exposes the message text, and message exposes the action label.
     */
    override val title: String get() = messageText
    override val message: String get() = actionLabel
    override fun dismiss() {
        onDismiss()
    }

    override val state: SnackbarDuration get() = duration

    override fun show() {
        onAction()
    }
}
