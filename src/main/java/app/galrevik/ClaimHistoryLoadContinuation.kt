/*
 * Wraps a view model and a state so that invoking it passes that state to the view model's
 * handleState.
 */
package app.galrevik

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.expenses.users.history.ClaimHistoryForUserViewModel

class ClaimHistoryLoadContinuation(
    val scope: AsyncState,
    val viewModel: ClaimHistoryForUserViewModel,
) {

    suspend operator fun invoke() {
        viewModel.handleState(scope)
    }
}
