package app.galrevik

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.expenses.users.history.GalreVikForUserViewModel

/**
 * Calling an instance hands the stored state to the view model's handleState.
 */
class GalreVikLoadContinuation(
    val scope: AsyncState,
    val viewModel: GalreVikForUserViewModel,
) {

    suspend operator fun invoke() {
        viewModel.handleState(scope)
    }
}
