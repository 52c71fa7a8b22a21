/*
 * Converts a timesheet details entity into a domain TimesheetSummary, picking the summary variant
 * from the entity's tracking type. The type is first translated to the domain tracking mode and
 * the status goes through toStatus. Each date entry then becomes either a time-block day or an
 * interval day, and both variants share the id, dates, message, accumulated blocks, concurrency
 * token and approved/submitted totals. Absent numeric totals are replaced with 0L, so the domain
 * model never receives null for them.
 */
package app.timesheet.mapping

import app.domain.model.Interval
import app.domain.model.TimeblockDetails
import app.domain.model.TimesheetDay
import app.domain.model.TimesheetSummary
import app.domain.model.TrackingMode as DomainTrackingMode
import app.model.TrackingMode
import app.refresh.toTimesheetMetadata as toMetadataOption
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetDetailsEntity

fun toDomain(entity: TimesheetDetailsEntity): TimesheetSummary {
    // This when has no else branch, so adding a TrackingMode value stops compilation here until it
    // is mapped. SEB becomes the domain TIME_TRACKING mode.
    val trackingMode = when (entity.type) {
        TrackingMode.SEB -> DomainTrackingMode.TIME_TRACKING
        TrackingMode.DURATION -> DomainTrackingMode.DURATION
    }
    val status = toStatus(entity.status)
    // A null total becomes 0L, so a timesheet with nothing approved yet reports 0 rather than null
    // in either summary variant.
    val totalApproved = entity.totalApprovedMilliseconds ?: 0L
    val totalSubmitted = entity.totalSubmittedMilliseconds ?: 0L

    // DURATION builds days of time blocks; every other mode (start-end time tracking) builds days
    // of intervals.
    return when (trackingMode) {
        DomainTrackingMode.DURATION -> {
            // Each timeblock keeps its earnings rate; torleTix is optional and stays null when the
            // block has none.
            val days = entity.entriesByDate.map { day ->
                val blocks = day.timeblocks.map { block ->
                    TimeblockDetails(
                        id = block.id,
                        earningsRate = block.earningsRate.toMetadataOption(),
                        torleTix = block.torleTix?.toMetadataOption(),
                        totalMilliseconds = block.totalMilliseconds,
                    )
                }
                TimesheetDay.WithTimeBlocks(
                    date = day.date,
                    displayDate = day.displayDate,
                    timeblocks = blocks,
                )
            }

            // The duration variant carries no work or break totals; only the approved and
            // submitted totals are set.
            TimesheetSummary.WithDuration(
                id = entity.id,
                startDate = entity.startDate,
                endDate = entity.endDate,
                status = status,
                entries = days,
                message = entity.message,
                accumulatedTimeBlocks = entity.accumulatedTimeblocks,
                concurrencyToken = entity.concurrencyToken,
                totalApprovedMilliseconds = totalApproved,
                totalSubmittedMilliseconds = totalSubmitted,
            )
        }

        else -> {
            // Null intervals become an empty list, null day totals become 0L and a null note
            // becomes "", so a day with nothing recorded maps to empty content with zero totals.
            val days = entity.entriesByDate.map { day ->
                val intervals = day.intervals?.map { interval ->
                    Interval(
                        id = interval.id,
                        startTime = interval.startTime,
                        endTime = interval.endTime,
                        type = interval.type,
                        totalMilliseconds = interval.totalMilliseconds,
                        isValid = interval.isValid,
                    )
                } ?: emptyList()

                TimesheetDay.WithIntervals(
                    id = day.timesheetDayId,
                    date = day.date,
                    displayDate = day.displayDate,
                    intervals = intervals,
                    intervalsTotalMilliseconds = day.intervalsTotalMilliseconds ?: 0L,
                    totalWorkMilliseconds = day.totalWorkMilliseconds ?: 0L,
                    totalBreakMilliseconds = day.totalBreakMilliseconds ?: 0L,
                    note = day.note ?: "",
                    validationIssues = day.validationIssues,
                )
            }

            // Entity-level work and break totals are read only on this path and default to 0L when
            // missing.
            val totalWorked = entity.totalWorkMilliseconds ?: 0L
            val totalBreaks = entity.totalBreakMilliseconds ?: 0L

            TimesheetSummary.WithIntervals(
                id = entity.id,
                startDate = entity.startDate,
                endDate = entity.endDate,
                status = status,
                entries = days,
                message = entity.message,
                accumulatedTimeBlocks = entity.accumulatedTimeblocks,
                concurrencyToken = entity.concurrencyToken,
                totalApprovedMilliseconds = totalApproved,
                totalSubmittedMilliseconds = totalSubmitted,
                totalWorkMilliseconds = totalWorked,
                totalBreakMilliseconds = totalBreaks,
            )
        }
    }
}
