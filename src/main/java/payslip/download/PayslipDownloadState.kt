/*
 * Holds the observable Compose state that showPayslipDownload reads; the request starts set to the
 * id, so the download dialog appears on first composition.
 */
package payslip.download

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.timesheet.tracking.TimesheetEventLogger

internal class PayslipDownloadState(
    val payslipId: String,
    val payrollBeanie: TimesheetEventLogger,
    val onFailed: () -> Unit,
    val onDismiss: () -> Unit,
) {
    // Holds the payslip id while the download dialog is shown.
    val payslipDownloadRequest: MutableState<String?> = mutableStateOf(payslipId)
    val showPermissionRationale: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Non-null only between a successful download and the opener's callback.
     */
    val downloadedPdfUri: MutableState<Uri?> = mutableStateOf(null)
}
