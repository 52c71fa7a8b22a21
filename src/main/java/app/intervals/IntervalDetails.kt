/*
 * Holds one interval's state for editing: date, optional start and end, break kind, duration and
 * validity flags.
 */
package app.intervals

import app.model.BreakKind
import java.time.LocalTime
import java.util.Date

data class IntervalDetails(
    val date: Date,
    val startTime: LocalTime?,
    val endTime: LocalTime?,
    val type: BreakKind,
    val canDelete: Boolean,
    val durationDetails: DurationDetails,
    val isValid: Boolean,
)
