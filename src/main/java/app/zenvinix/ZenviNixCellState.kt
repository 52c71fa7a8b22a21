/*
 * Holds the cell's dependencies and connects the confirmation dialog to the view model.
 * Construction marks the enabled state as loading, starts the view model's initial load in its own
 * scope, and subscribes to its events to show success or failure messages in the composition's
 * coroutineScope. changeState shows a disable or enable prompt and asks the view model to apply
 * the change only when the dialog returns ActionPerformed.
 */
package app.zenvinix

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.ui.error.ActionDialogContent
import app.ui.error.ActionDialogState2
import app.ui.error.DialogResult
import com.obvedex.payday.R
import com.obvedex.profile.feature.zenvinix.ZenviNixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.compose.material.ScaffoldState

class ZenviNixCellState(
 val context: Context,
 val scaffoldState: ScaffoldState,
 val viewModel: ZenviNixViewModel,
 val actionDialogState: ActionDialogState2,
 val coroutineScope: CoroutineScope
) {
 init {
  // Set before the initial load is launched, so the switch is disabled from the first frame.
  viewModel.setState(
   viewModel.currentState().copy(enabledState = AsyncState.loading())
  )
  // Runs in viewModelScope, so the load is not cancelled with the composition's scope.
  viewModel.viewModelScope.launch {
   viewModel.initCoroutine()
  }
  // Collected in the composition scope, so the subscription ends when that scope is cancelled and
  // a newly created state holder subscribes again.
  viewModel.events.onEach {
   when (it) {
    is UpdateState.UpdateFailed -> coroutineScope.launch {
     showErrorMessage(it.enabled)
    }
    is UpdateState.UpdateSucceed -> {
     // The message follows the requested value: enabled true picks the enable success text.
     val message =
      if (it.enabled)
       R.string.x4e_prf_enable_receipt_analysis_state_success
      else
       R.string.x4e_prf_disable_receipt_analysis_state_success
     coroutineScope.launch {
      showConfirmationMessage(message)
     }
    }
   }
  }.launchIn(coroutineScope)
 }

 // Asks for confirmation before switching receipt analysis on or off.
 fun changeState(enabled: Boolean) {
  coroutineScope.launch {
   // Unchecking (enabled false) shows the disable prompt with Disable and Keep labels, and
   // checking shows the enable prompt with Enable and Cancel.
   val action: DialogResult = if (enabled.not()) {
    actionDialogState.show(
     title = context.getString(
      R.string.x4e_prf_disable_receipt_analysis_prompt_title,
     ),
     content = ActionDialogContent.Content(
      context.getString(
       R.string.x4e_prf_disable_receipt_analysis_prompt_description,
      )
     ),
     actionLabel = context.getString(
      R.string.x4e_prf_receipt_analysis_prompt_disable,
     ),
     actionText = context.getString(
      R.string.x4e_prf_receipt_analysis_prompt_keep,
     ),
    )
   } else {
    actionDialogState.show(
     title = context.getString(
      R.string.x4e_prf_enable_receipt_analysis_prompt_title,
     ),
     content = ActionDialogContent.Content(
      context.getString(
       R.string.x4e_prf_enable_receipt_analysis_prompt_description,
      )
     ),
     actionLabel = context.getString(
      R.string.x4e_prf_receipt_analysis_prompt_enable,
     ),
     actionText = context.getString(
      R.string.x4e_prf_receipt_analysis_prompt_cancel,
     ),
    )
   }
   // Any other result, such as a dismissal, requests no change.
   when (action) {
    DialogResult.ActionPerformed -> viewModel.viewModelScope.launch {
     viewModel.changeStateCoroutine(enabled)
    }
    else -> Unit
   }
  }
 }
}
