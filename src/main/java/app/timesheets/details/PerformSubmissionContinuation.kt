/*
 * Suspending wrapper that calls performSubmission on the view model with both arguments null.
 */
package app.timesheets.details

import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel

internal class PerformSubmissionContinuation(private val viewModel: TimesheetDetailsViewModel) {
    suspend fun run() {
        viewModel.performSubmission(null, null)
    }
}
