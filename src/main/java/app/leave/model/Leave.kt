/*
 * Summary of one leave entry: its date range, status and type name.
 */
package app.leave.model

import java.time.LocalDate

data class Leave(
    val id: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: LeaveStatus,
    val leaveTypeName: String
)
