/*
 * Starts a payslip download on the view model, cancelling any earlier job, and collects the
 * updates in viewModelScope, where StateUpdateReducer keeps only the latest one.
 */
package payslip.download

import androidx.lifecycle.viewModelScope
import com.obvedex.payslips.ui.download.LegacyDownloadManagerViewModel
import kotlinx.coroutines.flow.launchIn

internal class PayslipDownloadSuspend(
    private val viewModel: LegacyDownloadManagerViewModel,
    private val payslipId: String,
) {
    internal suspend operator fun invoke() {
        // Only one download runs at a time.
        viewModel.downloadJob?.cancel()
        val updates = viewModel.downloads.downloadPayslip(payslipId)
        // Storing the job lets the next invocation cancel it.
        viewModel.downloadJob =
            viewModel.updateStateFrom(StateUpdateReducer, updates).launchIn(viewModel.viewModelScope)
    }
}
