/*
 * Private expression-bodied wrapper that returns getRemoteLeaveEntries for the given employee,
 * filter and SortOrder, passed through untouched.
 */
package app.data

import app.leave.model.LeaveListFilter
import app.leave.model.SortOrder

private suspend fun LeaveRepository.getLeaveEntries(
	employeeId: String,
	leaveFilter: LeaveListFilter,
	dateRange: SortOrder
): List<LeaveRequestEntity> = getRemoteLeaveEntries(
	employeeId = employeeId,
	leaveFilter = leaveFilter,
	dateRange = dateRange
)
