/*
 * Holder that links view model outcomes to the screen. On creation it collects viewModel.actions
 * in the composition's coroutine scope, so collection stops when that scope is cancelled. A
 * successful completed action passes a localized confirmation message to onSubmitted; a failed one
 * shows an alert whose retry calls the view model. It then calls loadLeaveData, which the screen
 * also uses as the retry for a failed load.
 */
package com.obvedex.leaves.ui.request

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.leaverequest.LeaveAction
import app.leaverequest.ResetStateLambda
import app.leaverequest.showAlert
import app.ui.error.ActionDialogState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LeaveRequestState(
    leaveId: String?,
    viewModel: LeaveRequestViewModel,
    onSubmitted: (String) -> Unit,
    context: Context,
    actionDialogState: ActionDialogState2,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    scrollState: ScrollState
) {
    val leaveId: String? = leaveId
    val viewModel: LeaveRequestViewModel = viewModel
    val onSubmitted: (String) -> Unit = onSubmitted
    val context: Context = context
    val actionDialogState: ActionDialogState2 = actionDialogState
    val coroutineScope: CoroutineScope = coroutineScope
    val scaffoldState: ScaffoldState = scaffoldState
    val scrollState: ScrollState = scrollState

    init {
        // Results other than ActionResult.Completed are ignored.
        viewModel.actions
            .onEach { result ->
                if (result is ActionResult.Completed) {
                    if (result.success) {
                        val messageResId = when (result.actionType) {
                            LeaveAction.Submit -> com.obvedex.payday.R.string.l_leave_submitted_message
                            LeaveAction.Approve -> com.obvedex.payday.R.string.l_leave_approved_message
                            LeaveAction.Update -> com.obvedex.payday.R.string.l_leave_updated_message
                        }
                        val message = this.context.getString(messageResId)
                        // The caller receives the resolved message text, not the resource id.
                        this.onSubmitted(message)
                    } else {
                        val messageResId = when (result.actionType) {
                            LeaveAction.Submit -> com.obvedex.payday.R.string.l_failure_submit_leave_request
                            LeaveAction.Approve -> com.obvedex.payday.R.string.l_failure_approve_leave_request
                            LeaveAction.Update -> com.obvedex.payday.R.string.l_failure_update_leave_request
                        }
                        // Retry is handed to the alert as a lambda, so retry() runs only if the
                        // user chooses it from the dialog.
                        val onRetry = { this.viewModel.retry() }
                        // The alert is shown from a coroutine in the composition scope rather than
                        // inside the flow's onEach.
                        this.coroutineScope.launch {
                            showAlert(this@LeaveRequestState, messageResId, onRetry)
                        }
                    }
                }
            }
            .launchIn(coroutineScope)
        // Runs each time a holder is built, that is, whenever any of the screen's remember keys
        // changes.
        loadLeaveData()
    }

    fun loadLeaveData() {
        val currentState = viewModel.currentState().getOrNull()
        // Nothing reloads when the view model already holds this leave, so edits survive a new
        // holder; for example a Success state with leaveId "A" and a holder for "A" changes
        // nothing, and a null id with a null stored id also keeps the current form.
        if (currentState == null || currentState.leaveId != leaveId) {
            // Loading is set first so the screen shows LoadingScreen until the reset or fetch
            // finishes.
            viewModel.setState(AsyncState.loading())
            // A null or empty id is a new request: nothing is fetched and the form starts empty.
            if (leaveId.isNullOrEmpty()) {
                viewModel.updateState(ResetStateLambda)
            } else {
                // The fetch runs in viewModelScope, so it keeps running if the composition's scope
                // is cancelled.
                viewModel.viewModelScope.launch {
                    viewModel.loadLeaveRequest(leaveId)
                }
            }
        }
    }
}
