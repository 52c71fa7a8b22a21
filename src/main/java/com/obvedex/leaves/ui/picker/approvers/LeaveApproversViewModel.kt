package com.obvedex.leaves.ui.picker.approvers

import app.leave.approvers.ApproversViewState
import app.leaves.domain.GetLeaveApprovers
import state.StateFlowFactory
import state.StateHolder
import state.StateSettings

class LeaveApproversViewModel(val repository: GetLeaveApprovers) :
    StateFlowFactory<ApproversViewState>() {

    /**
     * Initial state is ApproversViewState(0), and the repository is not queried at construction.
     */
    override val state: StateHolder<ApproversViewState> = createStateFlow(this, ApproversViewState(0), StateSettings())
}
