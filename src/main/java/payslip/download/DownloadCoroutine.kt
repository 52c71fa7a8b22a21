/*
 * Downloads one payslip through the view model's download manager and moves its AsyncState from
 * loading to success or error. Each step goes through updateState with a small updater that
 * ignores the previous state and returns the new one.
 */
package payslip.download

import app.async.AsyncState
import com.obvedex.exceptions.NetworkException
import com.obvedex.payslips.ui.download.DownloadManagerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.io.File

/** Coroutine that initiates a [DownloadManager.download] for the payslip. */
class DownloadCoroutine(
    private val viewModel: DownloadManagerViewModel,
    private val payslipId: String
) {
    suspend operator fun invoke() {
        try {
            // Loading is set before the download starts so the screen can show progress while it
            // runs.
            viewModel.updateState(LoadingStateUpdater)
            val file = viewModel.downloadManager.download(payslipId)
            viewModel.updateState(SuccessStateUpdater(file))
        } catch (exception: NetworkException) {
            ErrorLogger.recordError(exception, AppSection.Payslips)
            viewModel.updateState(FailureStateUpdater(exception))
        }
    }

    /** Applies a [AsyncState.Loading] to the [DownloadManagerViewModel.state]. */
    object LoadingStateUpdater : (AsyncState<File>) -> AsyncState<File> {
        override fun invoke(state: AsyncState<File>): AsyncState<File> {
            return AsyncState.loading()
        }
    }

    /** Applies a [AsyncState.Success] to the [DownloadManagerViewModel.state]. */
    class SuccessStateUpdater(private val file: File) : (AsyncState<File>) -> AsyncState<File> {
        /**
         * Keeps the downloaded file so the screen can hand it to its success callback.
         */
        override fun invoke(state: AsyncState<File>): AsyncState<File> {
            return AsyncState.success(file)
        }
    }

    /** Applies a [AsyncState.Error] from the [NetworkException] to the [DownloadManagerViewModel.state]. */
    class FailureStateUpdater(private val exception: NetworkException) : (AsyncState<File>) -> AsyncState<File> {
        override fun invoke(state: AsyncState<File>): AsyncState<File> {
            return AsyncState.error(exception)
        }
    }
}
