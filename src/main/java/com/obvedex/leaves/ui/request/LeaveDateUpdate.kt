/*
 * Stores a new start and end date and revalidates the LeaveDate field, deciding along the way
 * whether the single-day duration input applies.
 */
package com.obvedex.leaves.ui.request

import java.time.LocalDate

internal class LeaveDateUpdate(
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val viewModel: LeaveRequestViewModel,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(
        currentState: LeaveRequestViewState,
    ): LeaveRequestViewState {
        // True only for a one-day range without self-approval; equal dates with selfApproving true
        // still hide it.
        val shouldDisplayLeaveDuration = startDate.isEqual(endDate) && !currentState.selfApproving
        return viewModel.validateField(
            currentState.copy(
                startDate = startDate,
                endDate = endDate,
                shouldDisplayLeaveDuration = shouldDisplayLeaveDuration,
                leaveDuration = when (shouldDisplayLeaveDuration) {
                    true -> currentState.leaveDuration
                    false -> null
                },
            ),
            LeaveRequestValidator.LeaveField.LeaveDate,
        )
    }
}
