package app.timesheet.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.AlertDialog
import app.ui.PrimaryButton
import app.ui.TextButton

/**
 * title and message are string resource IDs. Cancel and onDismissRequest call only onDismiss. Only
 * the confirm button also runs onTryAgain.
 */
@Composable
fun ErrorDialog(
    title: Int,
    message: Int,
    onTryAgain: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        title = {
            Text(stringResource(title))
        },
        text = {
            Text(stringResource(message))
        },
        confirmButton = {
            // The dialog is dismissed before the retry runs.
            PrimaryButton(onClick = {
                onDismiss()
                onTryAgain()
            }, content = ComposableCache.tryAgainLambda)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableCache.contentLambda)
        },
        onDismissRequest = onDismiss,
    )
}
