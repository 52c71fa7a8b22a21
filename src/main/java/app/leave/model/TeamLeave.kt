/*
 * One team leave record: dates, status, type name, and an optional employee.
 */
package app.leave.model

import app.leave4.Employee
import java.time.LocalDate

data class TeamLeave(
    val id: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: LeaveStatus,
    val leaveTypeName: String,
    val employee: Employee?
)
