/*
 * Fetches the team's timesheets through the view model's service and turns the outcome into the
 * screen's list state. A successful result is mapped into display-ready details, with names and
 * durations built as strings. A failure is logged and replaced by a fixed message. Either way the
 * whole view state is replaced and the refreshing flag cleared.
 */
package app.timesheet

import app.async.AsyncState
import app.format.DateUtils2
import com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun loadTimesheets(
    model: TeamTimesheetsViewModel,
    refresh: Boolean,
) {
    val result = model.timesheetsService(refresh)

    // A successful Result gives a null exception here, so the success branch is chosen only when
    // the service did not fail.
    val error = result.exceptionOrNull()
    val items = if (error == null) {
        val timesheets = result.getOrThrow()
        AsyncState.success(timesheets.map { timesheet ->
            val timesheetBlocks = timesheet.accumulatedTimeblocks.map { timeBlock ->
                TimesheetBlock(
                    earningsRateName = timeBlock.id,
                    formattedDuration = DateUtils2.formatMillisAsHoursMinutes(timeBlock.totalMilliseconds)
                )
            }
            TimesheetDetails(
                id = timesheet.id,
                startDate = timesheet.startDate,
                endDate = timesheet.endDate,
                employeeName = "${timesheet.employee.givenName} ${timesheet.employee.familyName}",
                blocks = timesheetBlocks,
                type = timesheet.type,
            )
        })
    } else {
        // The original exception is recorded under the Approvals section, and the screen only sees
        // the generic message below.
        ErrorLogger.recordError(
            error,
            AppSection.Approvals,
        )
        AsyncState.error(Exception("Failed to load list of team timesheets"))
    }

    // The state is rebuilt rather than copied, so refreshing returns to false after both a success
    // and a failure.
    model.updateState {
        TeamTimesheetsViewState(
            items = items,
            refreshing = false,
        )
    }
}
