/*
 * Supplies the analytics that the profile screen uses to track views.
 */
package app.payroll.profile

import app.timesheet.tracking.TimesheetAnalytics

internal interface ProfileScreenDependencies {
    val state: TimesheetAnalytics
}
