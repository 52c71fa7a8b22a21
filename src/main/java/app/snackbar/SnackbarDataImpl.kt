package app.snackbar

internal class SnackbarDataImpl(
    val duration: SnackbarDuration,
    private val message: String,
    private val actionLabel: String,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit
) : DialogController {
    /**
     * The title slot holds the message and the message slot holds the action label.
     */
    override fun getTitle(): String = message
    override fun getMessage(): String = actionLabel
    override fun dismiss() {
        onDismiss()
    }

    override fun getState(): SnackbarDuration = duration

    override fun show() {
        onAction()
    }
}
