/*
 * Leave list view model fixed to LeaveListFilter.Upcoming; all listing behaviour comes from
 * LeaveListViewModel.
 */
package com.obvedex.leaves.ui.list

import app.leaves.domain.GetLeaveRequests
import app.leave.list.LeaveListViewModel
import app.leave.model.LeaveListFilter

class UpcomingLeaveListViewModel(
    getLeaveRequests: GetLeaveRequests,
) : LeaveListViewModel(LeaveListFilter.Upcoming, getLeaveRequests)
