/*
 * Holds the leave details screen state, which starts with an empty async value, a false flag and
 * LoadState.Idle. The get and delete use cases are kept as public properties.
 */
package com.obvedex.leaves.ui.details

import app.async.AsyncState
import app.leaves.domain.DeleteLeaveRequest
import app.leaves.domain.GetLeaveRequest
import leave.details.LeaveDetailsViewState
import leave.details.LoadState
import state.StateFlowFactory
import state.StateHolder
import state.StateSettings

class LeaveDetailsViewModel(val repository: GetLeaveRequest, val useCase: DeleteLeaveRequest): StateFlowFactory<LeaveDetailsViewState>() {

  override val state: StateHolder<LeaveDetailsViewState> =
    createStateFlow(this, LeaveDetailsViewState(AsyncState.Companion.none(), false, LoadState.Idle), StateSettings())  }
