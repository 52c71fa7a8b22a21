/*
 * Shows the given message in the scaffold's snackbar host; run suspends, so callers need a
 * coroutine.
 */
package app.timesheets.details

import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ShowSnackbarContinuation(
    private val state: TimesheetDetailsState,
    private val message: String,
) {
    suspend fun run() {
        state.scaffoldState.snackbarHostState.showSnackbar(message = message)
    }
}
