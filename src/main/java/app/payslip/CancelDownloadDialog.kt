/*
 * Shows a download-in-progress alert whose only working button calls onCancel.
 */
package app.payslip

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import app.payslip.DownloadDialogContent.cancelButtonContent
import app.payslip.DownloadDialogContent.downloadMessageContent
import app.payslip.DownloadDialogContent.downloadTitleContent
import app.payslip.DownloadDialogContent.emptyContent
import app.ui.TextButton

@Composable
fun showCancelDownloadDialog(
  onCancel: () -> Unit,
) {
  // Dismiss requests such as back or an outside tap do nothing, and the dismiss slot is empty, so
  // the cancel button is the only way out.
  AlertDialog(
    onDismissRequest = NoOpLambda,
    title = { downloadTitleContent() },
    text = { downloadMessageContent() },
    confirmButton = {
      TextButton(
        onClick = onCancel,
        content = { cancelButtonContent() },
      )
    },
    dismissButton = { emptyContent() },
  )
}
