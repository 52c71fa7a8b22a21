/*
 * Exposes an AsyncState of approvers for the approver picker, built on StateFlowFactory and
 * starting in AsyncState.none() with a default StateFlowConfig.
 */
package com.obvedex.timesheets.ui.pickers.approvers

import app.leave4.Approver
import app.async.AsyncState
import timesheets.domain.GetTimesheetApprovers
import viewmodel.StateFlow
import viewmodel.StateFlowConfig
import viewmodel.StateFlowFactory

class TimesheetApproversSelectorViewModel(
    val approvers: GetTimesheetApprovers,
) : StateFlowFactory<AsyncState<List<Approver>>>() {

    override val state: StateFlow<AsyncState<List<Approver>>> = stateFlow(AsyncState.none(), StateFlowConfig())
}
