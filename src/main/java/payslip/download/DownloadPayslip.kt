/*
 * Starts a payslip download and reacts to the view model's state, showing a cancel dialog while
 * loading and calling back on success or failure. The download runs on the IO dispatcher in the
 * view model's scope. Its job is kept on the model so the dialog can cancel it. After success or
 * error the state is reset, so the next recomposition falls into the no-op branch.
 */
package payslip.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.leave4.PayItem
import app.payroll.payrollBeanie
import app.payslip.showCancelDownloadDialog
import com.obvedex.payslips.ui.download.DownloadManagerViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun DownloadPayslip(
    payslip: PayItem?,
    onFailed: (PayItem) -> Unit,
    onDismiss: () -> Unit,
    onSuccess: (File) -> Unit,
    model: DownloadManagerViewModel = viewModel(),
) {
    val asyncState by model.stateFlow.collectAsState()
    // Nothing to download without a payslip.
    if (payslip == null) return
    val payrollBeanie = payrollBeanie()

    // Keyed on the payslip, so a different payslip launches a new download, with its description
    // used as the download id.
    LaunchedEffect(payslip) {
        val identifier = payslip.description
        model.downloadJob = model.viewModelScope.launch(Dispatchers.IO) { DownloadCoroutine(model, identifier).invoke() }
    }

    when (val state = asyncState) {
        is AsyncState.Loading -> {
            showCancelDownloadDialog(
                onCancel = {
                    model.downloadJob?.cancel()
                    model.updateState(ClearStateUpdater)
                    onDismiss()
                }
            )
        }
        is AsyncState.Success -> {
            onSuccess(state.value)
            model.updateState(ResetStateUpdater)
            payrollBeanie.trackPayslipDownloaded(payslip.description)
            onDismiss()
        }
        is AsyncState.Error -> {
            onDismiss()
            onFailed(payslip)
            model.updateState(ResetStateUpdater)
        }
        else -> Unit
    }
}
