/*
 * Value holder for leave request form fields; every field except shouldDisplayLeaveDuration and
 * approvers may be null.
 */
package app.leaverequest

import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import java.time.Duration
import java.time.LocalDate

data class LeaveRequestFieldValues(
    val description: String?,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val shouldDisplayLeaveDuration: Boolean,
    val leaveDuration : Duration?,
    val approvers : List<LeaveApprover>,
    val leaveType: LeaveEntitlementType?
)
