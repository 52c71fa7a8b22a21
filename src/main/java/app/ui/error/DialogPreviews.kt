/*
 * Supplies ready-made composable lambdas for dialogs, including the default ActionDialogHost slot,
 * and a stub ActionDialog with fixed text whose callbacks do nothing.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object DialogPreviews {
    val contentPreview: @Composable (ActionDialog) -> Unit = {dialogData -> ActionDialogView(dialogData) }
    val confirmPreview: @Composable () -> Unit = {
        Text("Confirm")
    }
    val dialogPreview: @Composable () -> Unit = {
        ActionDialogView(PreviewDialogState())
    }

}

/**
 * Returns a fresh object on each call, with a Content body, a Cancel dismiss button and no
 * dismissText.
 */
internal fun PreviewDialogState(): ActionDialog = object : ActionDialog {
    override val title: String = "Test Title"
    override val content: ActionDialogContent = ActionDialogContent.Content("test content")
    override val actionLabel: @Composable () -> Unit = { Text("Action") }
    override val actionText: String? = "Cancel"
    override val dismissText: String? = null

    override fun onAction() {
    }

    override fun dismiss() {
    }
}
