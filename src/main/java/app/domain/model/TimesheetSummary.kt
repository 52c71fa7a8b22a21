/*
 * Summarises a timesheet period in two sealed shapes that share id, date bounds, status, message
 * and an Int concurrencyToken. The interval variant carries work and break totals, while the
 * duration variant carries only approved and submitted totals. Callers pick the shape with an
 * exhaustive when.
 */
package app.domain.model

import java.util.Date

sealed interface TimesheetSummary {
    val id: String
    val startDate: Date
    val endDate: Date
    val status: ApprovalStatus
    /**
     * Each variant narrows entries to its matching TimesheetDay subtype, so one summary never
     * mixes day shapes.
     */
    val entries: List<TimesheetDay>
    /**
     * May be null.
     */
    val message: String?
    val concurrencyToken: Int

    /**
     * Entries are interval days, with work and break totals alongside the approved and submitted
     * totals.
     */
    data class WithIntervals(
        override val id: String,
        override val startDate: Date,
        override val endDate: Date,
        override val status: ApprovalStatus,
        override val entries: List<TimesheetDay.WithIntervals>,
        override val message: String?,
        val accumulatedTimeBlocks: List<AccumulatedTimeblock>,
        override val concurrencyToken: Int,
        val totalApprovedMilliseconds: Long,
        val totalSubmittedMilliseconds: Long,
        val totalWorkMilliseconds: Long,
        val totalBreakMilliseconds: Long,
    ) : TimesheetSummary

    /**
     * Entries are timeblock days, and there are no work or break totals.
     */
    data class WithDuration(
        override val id: String,
        override val startDate: Date,
        override val endDate: Date,
        override val status: ApprovalStatus,
        override val entries: List<TimesheetDay.WithTimeBlocks>,
        override val message: String?,
        val accumulatedTimeBlocks: List<AccumulatedTimeblock>,
        override val concurrencyToken: Int,
        val totalApprovedMilliseconds: Long,
        val totalSubmittedMilliseconds: Long,
    ) : TimesheetSummary
}
