/*
 * Rebuilds the whole error map by running the view model's validator over all form values taken
 * from the current state's toRequest.
 */
package com.obvedex.leaves.ui.request

internal class ErrorListUpdate(
    private val viewModel: LeaveRequestViewModel,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(
        currentState: LeaveRequestViewState,
    ): LeaveRequestViewState {
        return currentState.copy(
            errorList = viewModel.validator.validateFields(currentState.toRequest()),
        )
    }
}
