package app.timesheets

import androidx.compose.runtime.Composable
import app.ui.ActionButton

/**
 * Shows the action button only while [show] is true.
 */
class ConditionalDialog(
    private val show: Boolean,
    private val onDismiss: () -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // When show is false nothing is emitted, so onDismiss can never be triggered.
        if (show) {
            ActionButton(onClick = onDismiss) {
                AddIcon()
            }
        }
    }
}
