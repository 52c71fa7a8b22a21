package app.data

import java.time.LocalDate

/**
 * One page's date window of the timesheet list (endDate null: no upper bound) and how many empty
 * pages came just before it.
 */
data class TimesheetPagingKey(
    val endDate: LocalDate?,
    val startDate: LocalDate,
    val emptyPages: Int,
)
