/*
 * Composable text button with the dismiss content, calling onDismiss on click.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.TextButton

class DismissButtonContent(
    val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Keying remember on onDismiss keeps one ForwardClick until the lambda changes.
        TextButton(
            onClick = remember(onDismiss) { ForwardClick(onDismiss) },
            content = ActionDialogPreviews.dismissContent,
        )
    }
}
