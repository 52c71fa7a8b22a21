/*
 * Shows a Material alert dialog whose title and message are string resource ids. A try-again
 * button closes the dialog and then retries, and a cancel button only closes it.
 */
package app.timesheet.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.AlertDialog
import com.obvedex.payday.R
import app.ui.PrimaryButton
import app.ui.TextButton

@Composable
fun ErrorDialog(
    title: Int,
    message: Int,
    onTryAgain: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside the dialog or the back key calls onDismiss alone, the same as Cancel, so
    // onTryAgain runs only from the confirm button.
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
            }, content = { Text(stringResource(R.string.x4e_xui_try_again)) })
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = { Text(stringResource(R.string.x4e_xui_cancel)) })
        },
        onDismissRequest = onDismiss,
    )
}
