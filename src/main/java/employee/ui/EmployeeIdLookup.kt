/*
 * Returns the id of the LeaveRecord at a list index; an out-of-range index throws.
 */
package employee.ui

import app.leave4.LeaveRecord

internal class EmployeeIdLookup(val employees: List<LeaveRecord>) :
    Function1<@ParameterName(name = "index") Int, Any> {
    override fun invoke(index: Int) = employees[index].id
}
