/*
 * Shows a Yes/No alert dialog. Dismissing it and tapping No both call only onDismiss, while Yes
 * calls onDismiss first and then onConfirm, so the dialog is closed before the confirmed action
 * runs.
 */
package app.expenses.items

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.AlertDialog
import app.ui.PrimaryButton
import app.ui.TextButton

@Composable
fun showConfirmDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A back press or a tap outside the dialog goes through onDismissRequest, so it is handled the
    // same as No.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            PrimaryButton(
                onClick = {
                    onDismiss()
                    onConfirm()
                },
            ) {
                Text("Yes")
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
            ) {
                Text("No")
            }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}
