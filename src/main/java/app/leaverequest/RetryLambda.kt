/*
 * Calls submit on the view model again, reached through the held state, when invoked.
 */
package app.leaverequest

import com.obvedex.leaves.ui.request.LeaveRequestState

class RetryLambda(
    val alerts:LeaveRequestState,
):()->Unit {
    override fun invoke() {
        alerts.viewModel.submit()
    }
}
