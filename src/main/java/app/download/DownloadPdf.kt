/*
 * Downloads a legal document's PDF and drives the dialog and callbacks from the view model's
 * collected state. A non-null document starts one download job per document on the view model's
 * scope. While loading, a cancel dialog is shown; cancelling stops the stored job, sets an idle
 * state and dismisses. On Success the file goes to onSuccess, and on Error the document goes to
 * onFailed; both branches then apply ResetStateUpdate and dismiss.
 */
package app.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import navigation.destinationViewModel
import app.async.AsyncState
import androidx.compose.material.AlertDialog
import app.ui.TextButton
import com.obvedex.profile.compose.download.DownloadManagerViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.state.LegalDocument

@Composable
fun DownloadPdf(
    pdfName: LegalDocument?,
    onFailed: (LegalDocument) -> Unit,
    onDismiss: () -> Unit,
    onSuccess: (File) -> Unit,
    viewModel: DownloadManagerViewModel = destinationViewModel()
){
    val fileState by viewModel.stateFlow.collectAsState()

    when (pdfName) {
        // Returning on null skips everything below, and it also lets pdfName be used as non-null
        // when DownloadCallbacks is built.
        null -> return
        else -> {
            LaunchedEffect(pdfName){
                val fileName = pdfName.fileName
                // The job is stored on the view model so the cancel callback can reach it;
                // LaunchedEffect relaunches only when pdfName changes.
                viewModel.downloadJob = viewModel.viewModelScope.launch(Dispatchers.IO){
                    DownloadPdfJob(viewModel, fileName).run()
                }
            }
        }
    }

    val downloadCallbacks = remember(pdfName, onFailed, onDismiss){
        DownloadCallbacks(
            pdfName = pdfName,
            onFailed = onFailed,
            onDismiss = onDismiss,
            onCancel = {
                viewModel.downloadJob?.cancel()
                viewModel.updateState(IdleStateUpdate)
            }
        )
    }

    when (fileState) {
        is AsyncState.Loading -> {
            CancelDownloadDialog(onCancel = downloadCallbacks::onCancelDownloading)
        }
        is AsyncState.Success -> {
            onSuccess((fileState as AsyncState.Success<File>).value)
            viewModel.updateState(ResetStateUpdate)
            downloadCallbacks.onDismiss()
        }
        is AsyncState.Error -> {
            downloadCallbacks.onDismiss()
            downloadCallbacks.onFailed(downloadCallbacks.pdfName)
            viewModel.updateState(ResetStateUpdate)
        }
        else -> {}
    }
}

@Composable
fun CancelDownloadDialog(onCancel: () -> Unit){
    // The empty onDismissRequest keeps the dialog open on outside taps or back, so the cancel
    // button is its only way out.
    AlertDialog(
        onDismissRequest = {},
        title = DownloadComposables.downloadingText,
        confirmButton = { TextButton(onClick = onCancel, content = DownloadComposables.cancelText) },
        text = DownloadComposables.pleaseWaitText,
    )
}
