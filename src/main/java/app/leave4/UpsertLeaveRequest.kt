/*
 * Bundles one leave request's description, date range, entitlement type id, approver ids and
 * modified leave periods.
 */
package app.leave4

import app.leave.model.LeavePeriod
import java.time.Duration
import java.time.LocalDate

/**
 * Only leaveDuration may be null; every other field is required.
 */
data class UpsertLeaveRequest(
    val description: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val leaveDuration: Duration?,
    val entitlementTypeId: String,
    val approvers: List<String>,
    val modifiedLeavePeriods: List<LeavePeriod>
)
