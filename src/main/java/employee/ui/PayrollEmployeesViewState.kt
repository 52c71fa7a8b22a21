/*
 * Holds current and former employee lists and a refreshing flag.
 */
package employee.ui

import app.leave4.LeaveRecord

data class PayrollEmployeesViewState(
    val current: List<LeaveRecord>,
    val former: List<LeaveRecord>,
    val isRefreshing: Boolean,
)
