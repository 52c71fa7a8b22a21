/*
 * Timesheet tied to an Employee, using java.util.Date bounds and a Long concurrencyToken, unlike
 * Timesheet.
 */
package app.domain.model

import app.leave4.Employee

import java.util.Date

data class TeamTimesheet(
    val id: String,
    val status: ApprovalStatus,
    val startDate: Date,
    val endDate: Date,
    val accumulatedTimeblocks: List<AccumulatedTimeblock>,
    val concurrencyToken: Long,
    val employee: Employee,
    val type: PayType,
)
