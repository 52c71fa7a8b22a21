package com.obvedex.timesheets.ui.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

/**
 * Starts submitting the timesheet held by the details state, without a preselected approver list.
 */
internal class SubmitTimesheetAction(
    private val state: TimesheetDetailsState
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = state.viewModel
        // Launched in viewModelScope, so the submit is cancelled along with the view model. Null
        // means no approvers are preselected.
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState().timesheetDetails) { timesheet ->
            if (timesheet != null) SubmitTimesheetContinuation.submitTimesheet(viewModel, timesheet, null)
        }
    }
}
