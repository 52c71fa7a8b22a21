/*
 * Holds the leave-details screen state as an AsyncState that starts as none. load first sets it to
 * loading, then fetches the request by id on viewModelScope. A failure is logged under the leave
 * section, and a success becomes a view state whose editable periods start as the fetched ones.
 * approve hands the loaded state and this view model to approveCoroutine, and screen events pass
 * through a conflated channel.
 */
package com.obvedex.payroll.approvals.ui.leaves.details

import androidx.lifecycle.viewModelScope
import app.leave.approval.LeaveDetailsEvent
import app.leave.approval.LeaveDetailsViewState
import app.leave.approval.approveCoroutine
import app.async.AsyncState
import app.async.fromResult
import app.async.getOrNull
import app.async.map
import approvals.domain.ApproveLeaveRequest
import approvals.domain.GetLeaveRequest
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow

class LeaveDetailsViewModel(
    private val repository: GetLeaveRequest,
    internal val approvalActions: ApproveLeaveRequest,
) : StateFlowFactory<AsyncState<LeaveDetailsViewState>>() {
    /**
     * CONFLATED keeps only the newest unread event, so a slow collector skips older events and
     * sees the latest.
     */
    internal val actionChannel = Channel<LeaveDetailsEvent>(CONFLATED)
    /**
     * receiveAsFlow delivers each event once, so with several collectors each event reaches only
     * one of them.
     */
    internal val actionFlow = actionChannel.receiveAsFlow()

    override val state: ViewStateFlow<AsyncState<LeaveDetailsViewState>> = createStateFlow(initialState = AsyncState.none(), starter = StateFlowStarter())

    fun load(leaveRequestId: String) {
        // Loading is set before the coroutine starts, so the screen shows progress at once.
        setState(AsyncState.loading())
        viewModelScope.launch {
            // fetch the leave details and create the screen's state
            val result = repository(leaveRequestId)
            // Each load rebuilds the state with periods copied from the fetched leave and no
            // action in progress, so earlier edits are replaced.
            setState(
                fromResult(result)
                    .also { asyncState -> (asyncState as? AsyncState.Error)?.let { ErrorLogger.recordError(it.exception, AppSection.Leave) } }
                    .map { leave ->
                        LeaveDetailsViewState(
                            leaveDetails = leave,
                            updatedLeavePeriods = leave.leavePeriods,
                            actionInProgress = null,
                        )
                    }
            )
        }
    }

    /** Approves the loaded request (with its edited periods); nothing happens before it loads. */
    fun approve() {
        currentState.getOrNull()?.let { approveCoroutine(it, this) }
    }
}
