package app.ui.error

import androidx.compose.animation.AnimatedContent
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import app.theme.ThemePalettes
import app.ui.showLoadingDialog
import app.ui.theme.LocalDarkTheme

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

/**
 * A generic action dialog that can show different states.
 *
 * @param title The dialog title, used when the state has none of its own.
 * @param state The current dialog state.
 * @param message Optional message shown in the error state.
 * @param onAction Callback invoked when the action button is clicked.
 * @param onDismiss Callback invoked when the dialog is dismissed.
 */
@Composable
fun ActionDialog(
    title: String,
    state: DialogState,
    message: String? = null,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Branches must read the lambda's `it`, not the outer state, so outgoing content keeps its old
    // state while animating.
    AnimatedContent(targetState = state) {
        // Any other state renders nothing.
        when (it) {
            is DialogState.Error -> DialogBody(
                title = it.title ?: title,
                actionText = message,
                onAction = onAction,
                onDismiss = onDismiss
            )

            is DialogState.Idle -> DialogFrame(
                title = title, onAction = onAction, onDismiss = onDismiss,
                it.content
            )

            is DialogState.Loading -> showLoadingDialog(it.progressTitle)

            else -> Unit
        }
    }
}

/**
 * actionText fills the message body, not a button, and a null value is passed through to
 * ErrorMessageColumn.
 */
@Composable
fun DialogBody(
    title: String,
    actionText: String? = null,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    val background = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    // A back press or a tap outside also calls onDismiss, the same as the dismiss button.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { ErrorTitleText(title)() },
        text = { ErrorMessageColumn(actionText)() },
        confirmButton = { RetryButtonContent(onAction)() },
        dismissButton = { DismissButtonContent(onDismiss)() },
        backgroundColor = background.background.primary,
    )
}

/**
 * The same dialog layout as DialogBody, but the body is any composable content instead of an error
 * message.
 */
@Composable
fun DialogFrame(
    title: String, onAction: () -> Unit, onDismiss: () -> Unit, content: @Composable () -> Unit
) {
    val background = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette

    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { TitleText(title) },
        text = { ContentSurface(content) },
        confirmButton = { ConfirmButtonContent(onAction)() },
        dismissButton = { DismissButtonContent(onDismiss)() },
        backgroundColor = background.background.primary,
    )
}
