/*
 * A no-argument callable that sets the leave details back to loading, then reloads them in
 * viewModelScope, outside any composition scope.
 */
package leave.details

import androidx.lifecycle.viewModelScope
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel
import kotlinx.coroutines.launch

class ReloadLeaveAction(
    private val viewModel: LeaveDetailsViewModel,
    private val leaveRequestId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ResetState)
        viewModel.viewModelScope.launch {
            LeaveDetailsLoader(viewModel, leaveRequestId).load()
        }
    }
}
