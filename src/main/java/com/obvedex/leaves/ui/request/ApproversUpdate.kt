package com.obvedex.leaves.ui.request

import app.leave.model.LeaveApprover

internal class ApproversUpdate(
    private val approvers: List<LeaveApprover>,
    private val viewModel: LeaveRequestViewModel,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(currentState: LeaveRequestViewState): LeaveRequestViewState {
        // When any approver is a self-approver, only that one is kept and the duration field is
        // hidden; otherwise the full list stays and the field shows for a single-day range.
        val selfApprover = approvers.find { it.selfApprover }
        val selfApproving = selfApprover != null

        return viewModel.validateField(
            currentState.copy(
                approvers = selfApprover?.let { listOf(it) } ?: approvers,
                shouldDisplayLeaveDuration = currentState.startDate != null && currentState.startDate == currentState.endDate && !selfApproving,
                selfApproving = selfApproving,
            ),
            LeaveRequestValidator.LeaveField.Approvers,
        )
    }
}
