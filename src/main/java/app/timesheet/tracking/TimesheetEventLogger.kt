/*
 * Declares the analytics calls made for timesheet, leave, payroll, employee and approval screens,
 * so callers depend on this contract while TimesheetAnalytics does the sending.
 */
package app.timesheet.tracking

interface TimesheetEventLogger {

    /**
     * The add, remove and edit calls require a TimesheetType but allow a null TimeTrackingType.
     */
    fun trackAddTimesheet(
        timesheetId: String,
        timeTrackingType: TimeTrackingType?,
        timesheetType: TimesheetType
    )

    fun trackEmployeeListViewed()

    fun trackApprovalsListViewed()

    fun trackTimesheetDeleted(timesheetId: String)

    fun trackRemoveTimesheet(
        timesheetId: String,
        timeTrackingType: TimeTrackingType?,
        timesheetType: TimesheetType
    )

    fun trackTimesheetSubmitted(timesheetId: String, timesheetType: TimesheetType?)

    fun trackEditTimesheet(
        timesheetId: String,
        timeTrackingType: TimeTrackingType?,
        timesheetType: TimesheetType
    )

    fun trackTimesheetsListViewed()

    fun trackLeaveListViewed()

    fun trackLeaveRequestDeleted(leaveRequestId: String)

    fun trackPayslipDownloaded(payslipId: String)

    /**
     * Only this call and trackTimesheetDeclined accept a null timesheet id.
     */
    fun trackTimesheetCreated(timesheetId: String?, timesheetType: TimesheetType?)

    fun trackLeaveRequestSubmitted(leaveRequestId: String)

    fun trackPayListViewed()

    fun trackTimesheetDeclined(timesheetId: String?)

    fun trackTimesheetUpdated(timesheetId: String)

    fun trackTimesheetApproved(timesheetId: String)
}
