package app.download

import profile.state.LegalDocument

internal class DownloadCallbacks(
    val pdfName: LegalDocument,
    val onFailed: (LegalDocument) -> Unit,
    val onDismiss: () -> Unit,
    val onCancel: () -> Unit
) {
    // Stops the running download, then closes the dialog
    fun onCancelDownloading() {
        // Cancels the job and resets state before the dialog is dismissed.
        onCancel()
        onDismiss()
    }
}
