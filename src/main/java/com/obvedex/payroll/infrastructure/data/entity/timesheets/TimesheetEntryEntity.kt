/*
 * Serializable record of one timesheet day, holding its time blocks, optional intervals,
 * millisecond totals, a note and validation issues.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import com.obvedex.payroll.infrastructure.data.errors.TimesheetValidationIssue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.DateSerializer
import java.util.Date

/**
 * Only date, displayDate and timeblocks have no default, so they are required; every other field
 * falls back to null. validationIssues is encoded and decoded under the serial name problems.
 */
@Serializable
data class TimesheetEntryEntity(
    val timesheetDayId: String? = null,
    @Serializable(with = DateSerializer::class)
    val date: Date,
    val displayDate: String,
    val timeblocks: List<TimeblockDetailsEntity>,
    val intervals: List<IntervalEntity>? = null,
    val intervalsTotalMilliseconds: Long? = null,
    val totalWorkMilliseconds: Long? = null,
    val totalBreakMilliseconds: Long? = null,
    val note: String? = null,
    @SerialName("problems")
    val validationIssues: List<TimesheetValidationIssue>? = null
)
