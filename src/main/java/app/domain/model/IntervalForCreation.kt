/*
 * Same fields as Interval, but with no id or isValid.
 */
package app.domain.model

import app.model.BreakKind

import java.time.LocalTime

data class IntervalForCreation(
    val startTime: LocalTime,
    val endTime: LocalTime,
    val type: BreakKind,
    val totalMilliseconds: Long,
)
