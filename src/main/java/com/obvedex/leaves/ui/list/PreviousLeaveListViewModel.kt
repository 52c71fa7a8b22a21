/*
 * Leave list view model fixed to LeaveListFilter.Previous; all listing behaviour comes from
 * LeaveListViewModel.
 */
package com.obvedex.leaves.ui.list

import app.leaves.domain.GetLeaveRequests
import app.leave.list.LeaveListViewModel
import app.leave.model.LeaveListFilter

class PreviousLeaveListViewModel(
    getLeaveRequests: GetLeaveRequests,
) : LeaveListViewModel(LeaveListFilter.Previous, getLeaveRequests)
