/*
 * Declares a single read-only TimesheetAnalytics property for implementers to supply.
 */
package payslips

import app.timesheet.tracking.TimesheetAnalytics

interface FormatterProvider {
    val state: TimesheetAnalytics
}
