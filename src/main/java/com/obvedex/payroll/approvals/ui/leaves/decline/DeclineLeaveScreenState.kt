package com.obvedex.payroll.approvals.ui.leaves.decline

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import async.launchOnSuccess
import com.obvedex.payday.R
import dialog.ActionDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeclineLeaveScreenState(
  val leaveId: String,
  val scaffoldState: ScaffoldState,
  val coroutineScope: CoroutineScope,
  val actionDialogState: ActionDialogState,
  val keyboardController: SoftwareKeyboardController?,
  val focusManager: FocusManager,
  val viewModel: DeclineLeaveViewModel,
  val context: Context,
  val onDeclineSuccess: () -> Unit,
) {

  init {
    loadLeave()
    // Collected in coroutineScope, so results are observed only while that scope is active. A
    // result sent meanwhile waits in the conflated channel.
    viewModel.resultFlow.onEach {
      when (it) {
        is DeclineLeaveEvent.DeclineResult -> {
          if (it.success) {
            onDeclineSuccess()
          } else {
            // The alert's action is SubmitDeclineAction, which resubmits the decline with the
            // current state.
            coroutineScope.launch {
              showAlert(
                context = context,
                scaffoldState = scaffoldState,
                actionDialogState = actionDialogState,
                titleId = R.string.la_leave_decline_error_title,
                actionSuccess = SubmitDeclineAction(this@DeclineLeaveScreenState),
              )
            }
          }
        }
      }
    }.launchIn(coroutineScope)
  }

  internal fun submitDecline() {
    focusManager.clearFocus(force = false)
    keyboardController?.hide()

    // Runs in viewModelScope, so a started decline is not cancelled by this holder's
    // coroutineScope ending.
    launchOnSuccess(viewModel.viewModelScope, viewModel.currentState()) { viewModel.declineLeave(it) }
  }

  internal fun loadLeave() {
    // Copied into the view model first because declineLeave reads leaveId from there.
    viewModel.leaveId = leaveId
    viewModel.viewModelScope.launch {
      viewModel.setState(AsyncState.success(viewModel.leaveRepository(leaveId)))
    }
  }
}
