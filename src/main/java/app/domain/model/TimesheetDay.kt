/*
 * Models one timesheet day in one of two shapes: interval-based, with work and break totals, a
 * note and validation issues, or timeblock-based. The sealed interface lets callers branch
 * exhaustively with when, and only date is shared.
 */
package app.domain.model

import com.obvedex.payroll.infrastructure.data.errors.TimesheetValidationIssue

import java.util.Date

sealed interface TimesheetDay {
    val date: Date

    /**
     * id may be null, and validationIssues may be null as distinct from empty.
     */
    data class WithIntervals(
        val id: String?,
        override val date: Date,
        val displayDate: String,
        val intervals: List<Interval>,
        val intervalsTotalMilliseconds: Long,
        val totalWorkMilliseconds: Long,
        val totalBreakMilliseconds: Long,
        val note: String,
        val validationIssues: List<TimesheetValidationIssue>?,
    ) : TimesheetDay

    /**
     * Holds only a display date and timeblocks, with no totals of its own.
     */
    data class WithTimeBlocks(
        override val date: Date,
        val displayDate: String,
        val timeblocks: List<TimeblockDetails>,
    ) : TimesheetDay
}
