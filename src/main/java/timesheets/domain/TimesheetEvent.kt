package timesheets.domain

/** What happened to a timesheet on its details screen, handed back to the screen that opened it. */
enum class TimesheetEvent { Deleted, Submitted, Reverted, Updated, Approved, Declined }
