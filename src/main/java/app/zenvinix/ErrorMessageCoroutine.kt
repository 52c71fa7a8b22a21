/*
 * Offers a retry of a failed settings change through a cancellable dialog and, when chosen, reruns
 * it in the view model's scope, reporting the outcome as an UpdateState event.
 */
package app.zenvinix

import androidx.lifecycle.viewModelScope
import app.ui.error.DialogResult
import com.obvedex.payday.R
import kotlinx.coroutines.launch

internal suspend fun ZenviNixCellState.showErrorMessage(enabled: Boolean) {
    val result = actionDialogState.showWithCancel(
        resources = context.resources,
        title = context.getString(R.string.x4e_prf_failed_to_change_receipt_analysis),
        null
    )
    // The dialog's action retries the same change.
    if (result == DialogResult.ActionPerformed) viewModel.viewModelScope.launch {
        // Marks work as in progress before the call; both branches below clear the flag again.
        viewModel.setState(viewModel.currentState().copy(processing = true))
        viewModel.settingsSource(enabled)
            .onFailure {
                viewModel.setState(viewModel.currentState().copy(processing = false))
                viewModel.eventChannel.trySend(
                    UpdateState.UpdateFailed(enabled)
                )
            }
            .onSuccess {
                // On success the data is reloaded before processing is cleared and the event is
                // sent.
                viewModel.proceedWithLoad()
                viewModel.setState(viewModel.currentState().copy(processing = false))
                viewModel.eventChannel.trySend(
                    UpdateState.UpdateSucceed(enabled)
                )
            }
    }
}
