/*
 * Lets the user choose what to do with a captured receipt, then shows the view model's save
 * progress and reports success. A remembered flag drives two phases: while it is false, only the
 * choice dialog appears. Once it turns true, the screen collects the view model's state and shows
 * loading or error dialogs through ReceiptTranscribeContent. Success calls onSaved.
 */
package app.capture

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.async.AsyncState
import app.async.isSuccess
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel

/**
 * Shows nothing for any state other than Loading or Error.
 */
@Composable
fun ReceiptTranscribeContent(state: AsyncState<Unit>, onClick: () -> Unit) {
    if (state is AsyncState.Loading) {
        // The empty dismiss handler keeps the saving dialog open on back press or an outside tap
        // until the state changes.
        androidx.compose.material.AlertDialog(
            onDismissRequest = {},
            buttons = CaptureComposables.EmptyBodyBContent,
            title = CaptureComposables.SavingLabelContent,
            text = CaptureComposables.ProgressBoxContent,
        )
    }
    if (state is AsyncState.Error) {
        // The only way out of this dialog is the OK button, which calls onClick.
        androidx.compose.material.AlertDialog(
            onDismissRequest = {},
            title = CaptureComposables.FailedToSaveExpenseContent,
            text = CaptureComposables.GeneralErrorMessageContent,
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
    // remember keeps the flag across recompositions but not across configuration changes.
    val showOriginal = remember { mutableStateOf(false) }

    if (!showOriginal.value) {
        androidx.compose.material.AlertDialog(
            title = CaptureComposables.ReceiptOptionsTitleContent,
            text = CaptureComposables.ReceiptOptionsDescriptionContent,
            confirmButton = {
                PrimaryButton(
                    onClick = TranscribeReceiptAction(viewModel, fileUri, showOriginal),
                    content = CaptureComposables.AnalyseLabelContent,
                )
            },
            dismissButton = {
                SecondaryButton(
                    onClick = SetFlagThenRun(onCreateManually, showOriginal),
                    content = CaptureComposables.AddDetailsNowLabelContent,
                )
            },
            onDismissRequest = SetFlagThenRun(onDismiss, showOriginal),
        )
        // Returning here means the view model's state is not collected while the choice dialog is
        // showing.
        return
    }

    val state by viewModel.stateFlow.collectAsState()
    // Passing onDismiss means tapping OK on the error dialog leaves the screen.
    ReceiptTranscribeContent(state = state, onClick = onDismiss)

    if (state.isSuccess()) {
        // The Unit key makes onSaved run once per entry into the success state, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            onSaved()
        }
    }
}
