package app.capture

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.async.AsyncState
import app.async.isSuccess
import app.ui.AlertDialog
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel

@Composable
fun ReceiptTranscribeContent(state: AsyncState<Unit>, onClick: () -> Unit) {
    // onDismissRequest is a no-op, so a back press or an outside tap cannot close the saving
    // dialog. It goes away only when the state leaves Loading.
    if (state is AsyncState.Loading) {
        androidx.compose.material.AlertDialog(
            onDismissRequest = {},
            buttons = CaptureComposables.EmptyBodyBContent,
            title = CaptureComposables.SavingLabelContent,
            text = CaptureComposables.ProgressBoxContent,
        )
    }
    if (state is AsyncState.Error) {
        AlertDialog(
            title = CaptureComposables.FailedToSaveExpenseContent,
            message = CaptureComposables.GeneralErrorMessageContent,
            confirmButton = {
                PrimaryButton(onClick = onClick, content = CaptureComposables.OkButtonContent)
            },
            dismissButton = CaptureComposables.EmptyBodyAContent,
        )
    }
}

@Composable
fun TranscribeReceiptScreen(
    viewModel: TranscribeReceiptViewModel,
    fileUri: Uri,
    onCreateManually: () -> Unit,
    onSaved: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Every choice in the options dialog sets this, so that dialog shows only until the user picks
    // one.
    var showOriginal by remember { mutableStateOf(false) }

    if (!showOriginal) {
        AlertDialog(
            title = CaptureComposables.ReceiptOptionsTitleContent,
            message = CaptureComposables.ReceiptOptionsDescriptionContent,
            confirmButton = {
                PrimaryButton(
                    onClick = { showOriginal = true; viewModel.loadAndTranscribeFile(fileUri) },
                    content = CaptureComposables.AnalyseLabelContent,
                )
            },
            dismissButton = {
                SecondaryButton(
                    onClick = { showOriginal = true; onCreateManually() },
                    content = CaptureComposables.AddDetailsNowLabelContent,
                )
            },
            onDismiss = { showOriginal = true; onDismiss() },
        )
        // The view model's state is not collected until a choice is made.
        return
    }

    val state by viewModel.stateFlow.collectAsState()
    // Pressing OK in the error dialog calls onDismiss.
    ReceiptTranscribeContent(state = state, onClick = onDismiss)

    if (state.isSuccess) {
        onSaved()
    }
}
