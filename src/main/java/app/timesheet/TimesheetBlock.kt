package app.timesheet

/**
 * One row of a timesheet, with a label and its duration already formatted as text.
 */
data class TimesheetBlock(
    val earningsRateName: String,
    val formattedDuration: String,
)
