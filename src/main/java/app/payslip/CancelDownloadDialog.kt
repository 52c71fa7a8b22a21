package app.payslip

import androidx.compose.runtime.Composable
import app.ui.AlertDialog
import app.ui.TextButton

@Composable
fun showCancelDownloadDialog(
  onCancel: () -> Unit,
) {
  // Only the confirm button acts, calling onCancel. The dismiss slot stays empty.
  AlertDialog(
    title = downloadTitleContent,
    text = downloadMessageContent,
    confirmButton = {
      TextButton(
        onClick = onCancel,
        content = cancelButtonContent,
      )
    },
    dismissButton = emptyContent,
  )
}
