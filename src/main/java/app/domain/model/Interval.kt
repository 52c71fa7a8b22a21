/*
 * Value for one LocalTime-bounded interval, its BreakKind, millisecond total and validity flag.
 */
package app.domain.model

import app.model.BreakKind

import java.time.LocalTime

data class Interval(
    val id: String,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val type: BreakKind,
    val totalMilliseconds: Long,
    val isValid: Boolean,
)
