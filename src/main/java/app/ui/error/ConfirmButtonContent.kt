/*
 * Composable text button with the confirm content, calling onConfirm on click.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.TextButton

class ConfirmButtonContent(
    val onConfirm: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Keying remember on onConfirm keeps one ForwardAction until the lambda changes.
        TextButton(
            onClick = remember(onConfirm) { ForwardAction(onConfirm) },
            content = ActionDialogPreviews.confirmContent,
        )
    }
}
