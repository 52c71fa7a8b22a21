/*
 * Holds the screen's view model, leave id, coroutine scope and scaffold state; every construction
 * resets the details to loading and starts a load in viewModelScope.
 */
package leave.details

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeaveDetailsScreenState(
    val viewModel: LeaveDetailsViewModel,
    val leaveId: String,
    val coroutineScope: CoroutineScope,
    val scaffoldState: ScaffoldState
) {
    init {
        viewModel.updateState(ResetState)
        viewModel.viewModelScope.launch {
            LeaveDetailsLoader(viewModel, leaveId).load()
        }
    }

}
