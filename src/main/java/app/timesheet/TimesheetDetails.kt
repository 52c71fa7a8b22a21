/*
 * Holds one employee's timesheet: its period, pay type and time blocks for display.
 */
package app.timesheet

import app.domain.model.PayType
import java.util.Date

data class TimesheetDetails(
    val id: String,
    val startDate: Date,
    val endDate: Date,
    val employeeName: String,
    val blocks: List<TimesheetBlock>,
    val type: PayType
)
