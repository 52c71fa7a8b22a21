package app.capture

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.asyncFlow
import app.async.isLoading
import app.async.isSuccess
import app.expenses.core.ReceiptFiles
import com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel
import kotlinx.coroutines.flow.launchIn

/**
 * Lambda that triggers attachment upload and transcription via the ViewModel.
 *
 * When invoked, this action:
 * 1. Sets [isLoading] to true to show a progress indicator
 * 2. Skips the rest if the ViewModel state is already loading or successful
 * 3. Otherwise creates a document from the file URI
 * 4. Wraps the upload in an [AsyncState] flow and launches it in the ViewModel's scope
 */
internal class TranscribeReceiptAction(
    private val viewModel: TranscribeReceiptViewModel,
    private val fileUri: Uri,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {

    /**
     * Sets the loading state and triggers the upload-plus-parse flow.
     */
    override fun invoke() {
        // The flag is set before the guard, so it becomes true even when no new upload is started.
        isLoading.value = true
        // Skips the upload while one is running or after one has succeeded, so repeated
        // invocations don't upload the same file again.
        if (!viewModel.currentState().isLoading() && !viewModel.currentState().isSuccess()) {
            val document = ReceiptFiles.createAttachment(fileUri.toString())
            val uploadFlow = AsyncState.asyncFlow { TranscribeSubmitContinuation(viewModel, document)() }
            // Launched in the ViewModel's scope, so the flow is cancelled when the ViewModel is
            // cleared.
            viewModel.updateStateFrom(LatestStateSelector, uploadFlow).launchIn(viewModel.viewModelScope)
        }
    }
}
