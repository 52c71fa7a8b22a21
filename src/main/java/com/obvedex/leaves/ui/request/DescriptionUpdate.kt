/*
 * Replaces the form's description with the given text, then passes the new state through the view
 * model's validateField for the Description field.
 */
package com.obvedex.leaves.ui.request

internal class DescriptionUpdate(
    private val viewModel: LeaveRequestViewModel,
    private val description: String,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(
        currentState: LeaveRequestViewState,
    ): LeaveRequestViewState = viewModel.validateField(
        currentState.copy(description = description),
        LeaveRequestValidator.LeaveField.Description,
    )
}
