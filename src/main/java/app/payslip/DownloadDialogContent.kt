/*
 * Groups the title, message, cancel-button and empty composable objects used by the download
 * dialog.
 */
package app.payslip

object DownloadDialogContent {
    val downloadTitleContent = DownloadTitleContent
    val downloadMessageContent = DownloadMessageContent
    val cancelButtonContent = CancelButtonContent
    val emptyContent = EmptyDownloadContent
}
