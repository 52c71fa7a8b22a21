/*
 * Single-method interface that supplies TimesheetAnalytics on demand, so a lambda can implement
 * it.
 */
package employee.ui

import app.timesheet.tracking.TimesheetAnalytics

fun interface ScreenStateProvider {
    fun getState(): TimesheetAnalytics
}
