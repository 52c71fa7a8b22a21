/*
 * Fetches one leave's details through the view model's repository and writes the outcome into its
 * state. A failure stores an error state, and a success stores the details along with whether edit
 * and delete are offered, which holds only for REQUESTED leaves.
 */
package leave.details

import app.async.AsyncState
import app.leave.model.LeaveStatus
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel

internal class LeaveDetailsLoader(
    private val viewModel: LeaveDetailsViewModel,
    private val leaveId: String,
) {
    suspend fun load() {
        val result = viewModel.repository.invoke(leaveId)

        result.exceptionOrNull()?.let { exception ->
            viewModel.updateState { state ->
                state.copy(leaveDetailsState = AsyncState.error(exception))
            }
        }

        if (result.isSuccess) {
            val leaveDetails = result.getOrThrow()
            viewModel.updateState { state ->
                state.copy(
                    leaveDetailsState = AsyncState.success(leaveDetails),
                    shouldShowEditAndDeleteButton = leaveDetails.status == LeaveStatus.REQUESTED,
                )
            }
        }
    }
}
