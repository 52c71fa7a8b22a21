package app.time

import app.model.BreakKind
import app.timesheet.tracking.TimeTrackingType

/** An interval's kind as the timesheet analytics report it (its timeTrackingType). */
object TimeConverter {
    fun toTimeValue(type: BreakKind): TimeTrackingType = when (type) {
        BreakKind.Work -> TimeTrackingType.WORK
        BreakKind.Break -> TimeTrackingType.BREAK
    }
}
