/*
 * Connects the decline-leave screen's UI handles to DeclineLeaveViewModel. On construction it
 * gives the view model the leave id and starts InitCoroutine. It then collects resultFlow in the
 * UI coroutineScope. A successful result calls onDeclineSuccess. A failed one shows an alert whose
 * action resubmits through SubmitDeclineAction. decline() clears focus and hides the keyboard,
 * then passes the current state to launchOnSuccess to run DeclineCoroutine.
 */
package com.obvedex.payroll.approvals.ui.leaves.decline

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.leaves.decline.DeclineCoroutine
import app.leaves.decline.InitCoroutine
import app.leaves.decline.ShowAlertCoroutine
import com.obvedex.payday.R
import app.ui.error.ActionDialogState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeclineLeaveScreenState(
  val leaveId: String,
  val scaffoldState: ScaffoldState,
  val coroutineScope: CoroutineScope,
  val actionDialogState: ActionDialogState2,
  val keyboardController: SoftwareKeyboardController?,
  val focusManager: FocusManager,
  val viewModel: DeclineLeaveViewModel,
  val context: Context,
  val onDeclineSuccess: () -> Unit,
) {

  init {
    load()
    // The result channel is conflated, so a result sent before this collection starts is still
    // delivered once it begins.
    viewModel.resultFlow.onEach {
      when (it) {
        is DeclineLeaveEvent.DeclineResult -> {
          if (it.success) {
            onDeclineSuccess()
          } else {
            coroutineScope.launch {
              ShowAlertCoroutine(
                this@DeclineLeaveScreenState,
                R.string.la_leave_decline_error_title,
                SubmitDeclineAction(this@DeclineLeaveScreenState),
              ).run()
            }
          }
        }
      }
    }.launchIn(coroutineScope)
  }

  internal fun decline() {
    focusManager.clearFocus(force = false)
    keyboardController?.hide()

    // Runs in viewModelScope rather than the UI coroutineScope, so the decline request is not tied
    // to the composition's scope.
    viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) { DeclineCoroutine(viewModel)(it) }
  }

  internal fun load() {
    // This must come before any decline, because proceedWithDecline reads the lateinit leaveId.
    viewModel.leaveId = leaveId
    viewModel.viewModelScope.launch {
      InitCoroutine(viewModel, leaveId)()
    }
  }
}
