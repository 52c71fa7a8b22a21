/*
 * Implements ActionDialog with fixed sample values, a confirm-string action label and empty
 * dismiss and onAction bodies, so a dialog can be rendered without any backing logic.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

class PreviewDialogState : ActionDialog {
    override val title = "Title"
    override val content = DialogContent.Empty
    override val actionLabel: @Composable () -> Unit = { Text(stringResource(R.string.x4e_xui_confirm)) }
    override val actionText = "Cancel"
    override val dismissText: String? = "sessionId"
    override fun dismiss() {
    }

    override fun onAction() {
    }
}
