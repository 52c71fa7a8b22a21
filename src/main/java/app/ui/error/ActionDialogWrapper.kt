/*
 * Forwards to DialogFrame, showing content in a titled confirm/dismiss dialog.
 */
package app.ui.error

import androidx.compose.runtime.Composable

@Composable
fun ActionDialogWrapper(title: String, onAction: () -> Unit, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    DialogFrame(title, onAction, onDismiss, content)
}
