/*
 * Carries the paginated-timesheets use case and approval data holder for the list screen; it keeps
 * no state itself.
 */
package com.obvedex.timesheets.ui.list

import androidx.lifecycle.ViewModel
import timesheets.domain.ApprovalDataHolder
import timesheets.domain.GetPaginatedTimesheets

/**
 * View model for the timesheet list.
 */
class TimesheetListViewModel(
    val timesheetUseCases: GetPaginatedTimesheets,
    val approvalDataHolder: ApprovalDataHolder,
) : ViewModel() {

    companion object
}
