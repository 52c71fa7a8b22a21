/*
 * Binds one LeaveRecord to a click callback as a no-argument function.
 */
package employee.ui

import app.leave4.LeaveRecord

internal class EmployeeClickAction(val onEmployeeClick: (LeaveRecord) -> Unit, val employee: LeaveRecord) :
    () -> Unit {
    override fun invoke() = onEmployeeClick(employee)
}
