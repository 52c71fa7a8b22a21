/*
 * Private pass-through: forwards the employee, filter and SortOrder (named dateRange) unchanged to
 * getRemoteLeaveEntries.
 */
package app.data

import app.leave.model.LeaveListFilter
import app.leave.model.SortOrder

private suspend fun LeaveRepository.getLeaveEntries(
	employeeId: String,
	leaveFilter: LeaveListFilter,
	dateRange: SortOrder
): List<LeaveRequestEntity> =
	getRemoteLeaveEntries(
		employeeId = employeeId,
		leaveFilter = leaveFilter,
		dateRange = dateRange
	)
