/*
 * Backs the approver picker. Its state starts empty, and init fetches approvers from the
 * repository, reducing the result together with the approvers already selected. Selecting and
 * removing an approver each apply an updater to the current state.
 */
package com.obvedex.leaves.ui.picker.approvers

import app.async.AsyncState
import app.leave.approvers.ApproverRemovalUpdater
import app.leave.approvers.ApproverSelectionUpdater
import app.leave.approvers.ApproversResultReducer
import app.leave.approvers.LeaveApproversViewState
import app.leave.model.LeaveApprover
import app.async.toAsyncState
import kotlinx.coroutines.flow.launchIn
import app.leaves.domain.GetLeaveApprovers
import state.StateFlowFactory
import state.StateHolder
import state.StateSettings

class LeaveApproversViewModel(val repository: GetLeaveApprovers) :
    StateFlowFactory<LeaveApproversViewState>() {

    /**
     * Initial state is LeaveApproversViewState(), and the repository is not queried at construction.
     */
    override val state: StateHolder<LeaveApproversViewState> = createStateFlow(this, LeaveApproversViewState(), StateSettings())

    /** Loads the approvers, starting the selection from [selectedApprovers]. */
    fun init(selectedApprovers: List<LeaveApprover>) {
        // The repository call is wrapped as an async state flow, and launchIn(this) collects it in
        // this view model's own scope. Calling init again starts another collection and another
        // fetch.
        updateStateFrom(ApproversResultReducer(selectedApprovers), AsyncState.toAsyncState { repository() }).launchIn(this)
    }

    fun selectApprover(approver: LeaveApprover) = updateState(ApproverSelectionUpdater(approver))

    fun removeApprover(approver: LeaveApprover) = updateState(ApproverRemovalUpdater(approver))
}
