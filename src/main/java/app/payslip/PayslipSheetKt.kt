/*
 * Composable dialog about storage permission: its confirm button launches OpenSettingsContract and
 * its cancel button calls onDismiss.
 */
package app.payslip

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import app.ui.AlertDialog
import components.PrimaryButton
import components.SecondaryButton

@Composable
fun ModalSheet(
    onDismiss: () -> Unit
) {
    // The result callback ignores the result and calls onDismiss, so the dialog is dismissed once
    // the launched activity returns.
    val launcher = rememberLauncherForActivityResult(OpenSettingsContract()) { onDismiss() }
    AlertDialog(
        title = { DownloadDialogComposables.StoragePermissionTitle() },
        text = { DownloadDialogComposables.StoragePermissionMessage() },
        confirmButton = {
            PrimaryButton(
                onClick = LauncherCallback(launcher),
                content = { DownloadDialogComposables.AppSettingsButtonText() }
            )
        },
        dismissButton = {
            SecondaryButton(
                onClick = onDismiss,
                content = { DownloadDialogComposables.CancelButtonText() }
            )
        }
    )
}
