/*
 * Shows the message in the screen scaffold's snackbar and suspends until it is dismissed.
 */
package app.timesheets

suspend fun showSnackbar(
    state: TimesheetListScreenState,
    message: String,
) {
    state
        .scaffoldState
        .snackbarHostState
        .showSnackbar(message)
}
