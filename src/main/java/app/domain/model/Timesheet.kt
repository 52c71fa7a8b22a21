/*
 * Timesheet keyed by id, with LocalDate bounds and no employee or concurrency token.
 */
package app.domain.model

import java.time.LocalDate

data class Timesheet(
    val id: String,
    val status: ApprovalStatus,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val accumulatedTimeblocks: List<AccumulatedTimeblock>,
    val type: PayType,
)
