/*
 * Runs the button's click handler first, then the supplied dismiss callback.
 */
package app.snackbar

internal class AlertDialogButtonAction(
    private val button: AlertDialogButton,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        button.onClick()
        onDismiss()
    }
}
