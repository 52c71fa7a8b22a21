/*
 * Composable function object that renders a DialogBody, passing message as its action text and
 * onRetry as its action.
 */
package app.ui.error

import androidx.compose.runtime.Composable

class ErrorScreenContent(
    val title: String,
    val message: String,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DialogBody(
            title = title,
            actionText = message,
            onDismiss = onDismiss,
            onAction = onRetry,
        )
    }
}
