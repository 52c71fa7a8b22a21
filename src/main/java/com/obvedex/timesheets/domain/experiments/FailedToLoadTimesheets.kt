package com.obvedex.timesheets.domain.experiments

/**
 * This class represents the failure to load timesheets, carrying the id of the affected timesheet.
 */
class FailedToLoadTimesheets(
    val timesheetId: String
) : Exception()
