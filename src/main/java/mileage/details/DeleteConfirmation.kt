package mileage.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.ui.error.DialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R
import kotlinx.coroutines.launch

/**
 * Asks for confirmation first; any dialog result other than ActionPerformed deletes nothing.
 */
internal fun MileageDetailsScreenState.delete() {
    coroutineScope.launch {
        if (actionDialogState.show(
                title = context.getString(R.string.exp_delete_confirmation_title),
                content = DialogContent.Text(
                    text = context.getString(R.string.exp_delete_mileage_confirmation_body)
                ),
                positiveButtonText = context.getString(R.string.x4e_xui_confirm),
                negativeButtonText = context.getString(R.string.x4e_xui_cancel)
            ) == DialogResult.ActionPerformed
        ) {
            // User hit delete.
            val viewModel = mileageDetailsViewModel
            // The delete runs in viewModelScope rather than coroutineScope, once the dialog has
            // returned.
            viewModel.getState().launchOnSuccess(viewModel.viewModelScope) {
                deleteClaimCoroutine(viewModel)
            }
        }
    }
}
