package app.ui.error

import androidx.compose.runtime.Composable

/**
 * actionText labels the optional dismiss button. dismissText is extra body text.
 */
interface ActionDialog {
    val title: String
    val content: ActionDialogContent
    val actionLabel: @Composable () -> Unit
    val actionText: String?
    val dismissText: String?
    fun onAction()
    fun dismiss()
}
