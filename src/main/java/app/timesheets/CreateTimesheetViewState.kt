/*
 * Screen state for creating a timesheet; the loading dialog starts hidden.
 */
package app.timesheets

data class CreateTimesheetViewState(
    val isLoadingDialogShown: Boolean = false,
)
