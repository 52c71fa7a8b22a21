package com.obvedex.timesheets.ui.approval

import app.async.AsyncState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow
import app.timesheet.tracking.TimesheetEventLogger
import timesheet.approval.ApprovalAction2
import timesheet.approval.TimesheetApprovalDetailsViewState
import timesheet.approval.approve
import timesheet.approval.load
import timesheets.domain.ApproveTimesheet
import timesheets.domain.GetApprovalTimesheetDetails

/**
 * A team member's timesheet as its approver sees it: loaded through [repository] (its load lives in
 * timesheet/approval/LoadTimesheetDetails.kt) and approved through [approvalService]
 * (timesheet/approval/ApproveTimesheet.kt), whose outcome goes out on [events]; an approval is
 * tracked through [analytics].
 */
class TimesheetApprovalDetailsViewModel(
    internal val repository: GetApprovalTimesheetDetails,
    internal val approvalService: ApproveTimesheet,
    internal val analytics: TimesheetEventLogger,
) : StateFlowFactory<TimesheetApprovalDetailsViewState>() {
    override val state: ViewStateFlow<TimesheetApprovalDetailsViewState> =
        createStateFlow(initialState = TimesheetApprovalDetailsViewState(), starter = StateFlowStarter())

    internal val eventChannel = Channel<ApprovalAction2>(Channel.CONFLATED)
    internal val events: Flow<ApprovalAction2> = eventChannel.receiveAsFlow()

    fun approveTimesheet(timesheetId: String) = approve(timesheetId)

    fun loadTimesheetDetails(timesheetId: String, forceRefresh: Boolean) {
        updateState { copy(refreshing = forceRefresh) }
        load(timesheetId, forceRefresh)
    }
}
