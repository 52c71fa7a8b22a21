/*
 * Drives a payslip download through screens held in PayslipDownloadState: the legacy download
 * dialog first, then either the PDF opener or a permission rationale sheet. Each callback clears
 * the state that showed its screen before setting the next one, so recomposition swaps what is
 * displayed.
 */
package payslip.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.payroll.payrollBeanie
import app.payslip.ModalSheet
import app.payslip.openPayslipPdf
import app.payslip.showLegacyPayslipDownloadDialog

@Composable
internal fun showPayslipDownload(
    payslipId: String?,
    onFailed: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A null id renders nothing and creates no state.
    if (payslipId == null) return
    val payrollBeanie = payrollBeanie()
    // Keyed on all four inputs, so a new id or new callback instances build fresh state, which
    // opens the download dialog again.
    val state = remember(payslipId, payrollBeanie, onFailed, onDismiss) {
        PayslipDownloadState(payslipId, payrollBeanie, onFailed, onDismiss)
    }

    if (state.showPermissionRationale.value) {
        ModalSheet {
            state.showPermissionRationale.value = false
            state.onDismiss()
        }
    }

    state.downloadedPdfUri.value?.let { uri ->
        openPayslipPdf(uri) {
            state.downloadedPdfUri.value = null
            state.onDismiss()
        }
    }

    // Success logs the download against the id and passes the URI to the opener; a permission
    // error shows the rationale sheet instead of calling onFailed.
    state.payslipDownloadRequest.value?.let { payslipIdValue ->
        showLegacyPayslipDownloadDialog(
            payslipId = payslipIdValue,
            onLoadError = {
                state.payslipDownloadRequest.value = null
                state.onFailed()
            },
            onLoadSuccess = { resultUri ->
                state.payrollBeanie.trackPayslipDownloaded(state.payslipId)
                state.payslipDownloadRequest.value = null
                state.downloadedPdfUri.value = resultUri
            },
            onPermissionRequiredError = {
                state.payslipDownloadRequest.value = null
                state.showPermissionRationale.value = true
            },
            onDismiss = {
                state.payslipDownloadRequest.value = null
                state.onDismiss()
            },
        )
    }
}
