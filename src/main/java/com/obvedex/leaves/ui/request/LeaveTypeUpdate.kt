/*
 * Sets the chosen leave entitlement type on the form state and revalidates only the LeaveType
 * field through the view model's validateField.
 */
package com.obvedex.leaves.ui.request

import app.leave.model.LeaveEntitlementType

internal class LeaveTypeUpdate(
    private val viewModel: LeaveRequestViewModel,
    private val leaveType: LeaveEntitlementType,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(
        currentState: LeaveRequestViewState,
    ): LeaveRequestViewState {
        return viewModel.validateField(
            currentState.copy(
                leaveType = leaveType,
            ),
            LeaveRequestValidator.LeaveField.LeaveType,
        )
    }
}
