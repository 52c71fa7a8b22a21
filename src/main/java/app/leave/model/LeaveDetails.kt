/*
 * Full view of one leave request, adding approvers, submitter, optional description and decision
 * reason, and a per-period breakdown.
 */
package app.leave.model

import java.time.LocalDate

data class LeaveDetails(
    val id: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: LeaveStatus,
    val approvers: List<LeaveApprover>,
    val description: String?,
    val entitlementType: LeaveEntitlementType,
    val submittedBy: PersonName,
    val decisionReason: String?,
    val leavePeriods: List<LeavePeriod>,
)
