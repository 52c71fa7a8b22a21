/*
 * Ties together the team leave screen's scaffold, coroutine scope and view model, and starts a
 * load as soon as it is constructed.
 */
package approvals.teamleaves

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TeamLeaveRequestsController(
    val scaffoldState: ScaffoldState,
    val coroutineScope: CoroutineScope,
    val viewModel: TeamLeaveRequestsViewModel,
) {
    init {
        load()
    }

    fun load() {
        // The loading state is set first, and the work then runs in the view model's scope rather
        // than in coroutineScope.
        viewModel.updateState(SetLoadingStateReducer)

        viewModel.viewModelScope.launch {
            LoadLeaveRequestsCoroutine(
                model = viewModel,
                refreshing = false,
            )
        }
    }
}
