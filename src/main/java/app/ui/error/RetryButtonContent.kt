/*
 * Composable text button with the try-again content, calling onRetry on click.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.TextButton

class RetryButtonContent(
    val onRetry: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Keying remember on onRetry keeps one wrapping plain lambda until onRetry changes.
        TextButton(
            onClick = remember(onRetry) { { onRetry() } },
            content = ActionDialogPreviews.tryAgainContent,
        )
    }
}
