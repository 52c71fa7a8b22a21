/*
 * Leave request as shown to an approver: like the details view, but with a balance duration and no
 * decision reason.
 */
package app.leave.model

import java.time.Duration
import java.time.LocalDate

data class LeaveDetailsForApproval(
    val id: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: LeaveStatus,
    val approvers: List<LeaveApprover>,
    val description: String?,
    val entitlementType: LeaveEntitlementType,
    val balanceDuration: Duration,
    val submittedBy: PersonName,
    val leavePeriods: List<LeavePeriod>,
)
