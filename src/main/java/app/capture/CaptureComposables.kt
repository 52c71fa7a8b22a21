/*
 * Holds composable lambdas as ready-made values for the receipt transcribe dialogs, which pass
 * them straight into dialog slots such as title, text and buttons. Each text label looks up its
 * string resource when it is composed, not when the object is created. The two empty lambdas fill
 * button slots that must show nothing.
 */
package app.capture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

// ——— Transcribe options ———

object CaptureComposables {
    val ReceiptOptionsTitleContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_use_receipt_options_title)) }

    val ReceiptOptionsDescriptionContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_use_receipt_options_description)) }

    val AnalyseLabelContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_analyse_label)) }

    val AddDetailsNowLabelContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_add_details_now_label)) }

    // ——— Transcribe loading & error ———

    val EmptyBodyBContent: @Composable () -> Unit = {}

    val SavingLabelContent: @Composable () -> Unit =
        { Text(stringResource(R.string.saving)) }

    /**
     * Fills the dialog's text slot and centres the spinner in whatever space the dialog gives that
     * slot.
     */
    val ProgressBoxContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    val FailedToSaveExpenseContent: @Composable () -> Unit =
        { Text(stringResource(R.string.failed_to_save_expense)) }

    val GeneralErrorMessageContent: @Composable () -> Unit =
        { Text(stringResource(R.string.x4e_xui_general_error_message)) }

    /**
     * Uses the platform's own OK string instead of an app resource.
     */
    val OkButtonContent: @Composable () -> Unit =
        { Text(stringResource(android.R.string.ok)) }

    /**
     * Passed as the error dialog's dismiss button, so OK is the only button shown.
     */
    val EmptyBodyAContent: @Composable () -> Unit = {}
}
