/*
 * Holds the leave balances list as an async state that starts at none. The GetLeaveBalances
 * repository is exposed as a property, and nothing here starts a load.
 */
package com.obvedex.leaves.ui.picker.balances

import app.async.AsyncState
import app.leaves.domain.GetLeaveBalances
import app.leave.model.LeaveBalance
import state.StateFlowFactory
import state.StateHolder
import state.StateSettings

class LeaveBalancesViewModel(val repository: GetLeaveBalances) : StateFlowFactory<AsyncState<List<LeaveBalance>>>() {

  override val state: StateHolder<AsyncState<List<LeaveBalance>>> = createStateFlow(this, AsyncState.Companion.none(), StateSettings())
}
