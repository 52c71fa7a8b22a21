/*
 * Awaits the delete use case for one leave request, then sets the delete action state to Error on
 * failure or Success.
 */
package leave.details

import com.obvedex.leaves.ui.details.LeaveDetailsViewModel

class DeleteLeaveCoroutine(
    private val viewModel: LeaveDetailsViewModel,
    private val leaveRequestId: String
) {
    suspend fun run() {
        val result = viewModel.useCase(leaveRequestId)
        if (result.isFailure) {
            viewModel.updateState(SetErrorState)
        }
        if (result.isSuccess) {
            viewModel.updateState(SetSuccessState)
        }
    }
}
