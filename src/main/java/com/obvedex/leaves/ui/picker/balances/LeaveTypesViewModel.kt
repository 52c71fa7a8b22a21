/*
 * Holds leave types, typed as a list of LeaveBalance, in an async state that starts at none. The
 * GetLeaveTypes repository is exposed as a property, and nothing here starts a load.
 */
package com.obvedex.leaves.ui.picker.balances

import app.async.AsyncState
import app.leaves.domain.GetLeaveTypes
import app.leave.model.LeaveBalance
import state.StateFlowFactory
import state.StateHolder
import state.StateSettings

class LeaveTypesViewModel(val repository: GetLeaveTypes) : StateFlowFactory<AsyncState<List<LeaveBalance>>>() {

  override val state: StateHolder<AsyncState<List<LeaveBalance>>> = createStateFlow(this, AsyncState.Companion.none(), StateSettings())
}
