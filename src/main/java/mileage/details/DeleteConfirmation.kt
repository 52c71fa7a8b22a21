/*
 * Asks the user to confirm deleting the mileage claim and starts deletion only when the dialog
 * returns ActionPerformed; the result comes back later on the view model's events flow, which
 * MileageDetailsScreenState handles.
 */
package mileage.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R
import kotlinx.coroutines.launch

internal fun MileageDetailsScreenState.delete() {
    coroutineScope.launch {
        if (actionDialogState.show(
                title = context.getString(R.string.exp_delete_confirmation_title),
                content = ActionDialogContent.Content(
                    context.getString(R.string.exp_delete_mileage_confirmation_body)
                ),
                actionLabel = context.getString(R.string.x4e_xui_confirm),
                actionText = context.getString(R.string.x4e_xui_cancel)
            ) == DialogResult.ActionPerformed
        ) {
            // User hit delete.
            val viewModel = mileageDetailsViewModel
            // Runs in viewModelScope rather than the screen's coroutineScope, and passes the view
            // model's current state to launchOnSuccess.
            viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) {
                viewModel.deleteClaimCoroutine(it)
            }
        }
    }
}
