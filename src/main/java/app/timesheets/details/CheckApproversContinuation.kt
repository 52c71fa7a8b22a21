/*
 * Suspending wrapper that asks the view model whether approvers are required, with a null
 * argument.
 */
package app.timesheets.details

import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel

internal class CheckApproversContinuation(private val viewModel: TimesheetDetailsViewModel) {
    suspend fun run() {
        viewModel.checkIfApproversRequired(null)
    }
}
