/*
 * Downloads one document through the view model's repository and mirrors progress into the view
 * model's state: first loading, then success with the returned file, or error after logging when a
 * network failure occurs.
 */
package app.download

import app.async.AsyncState
import com.obvedex.exceptions.NetworkException
import com.obvedex.profile.compose.download.DownloadManagerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.io.File

internal class DownloadPdfJob(
    private val viewModel: DownloadManagerViewModel,
    private val documentId: String
) {
    suspend fun run() {
        try {
            viewModel.updateState { AsyncState.loading() }

            val file = viewModel.downloadRepository.response.download(documentId)

            viewModel.updateState { AsyncState.success(file) }
        } catch (e: NetworkException) {
            ErrorLogger.recordErrorWithMessage(
                throwable = e,
                section = AppSection.Shell,
                message = "Failed to download $documentId.pdf"
            )

            viewModel.updateState { AsyncState.error(e) }
        }
    }
}
