/*
 * Sets the leave duration and revalidates the LeaveHours field, but only while the duration input
 * is shown.
 */
package com.obvedex.leaves.ui.request

import java.time.Duration

internal class LeaveHoursUpdate(
    private val viewModel: LeaveRequestViewModel,
    private val duration: Duration,
) : (LeaveRequestViewState) -> LeaveRequestViewState {
    override fun invoke(currentState: LeaveRequestViewState): LeaveRequestViewState = when {
        // When the field is hidden the state comes back unchanged and the given duration is
        // ignored.
        currentState.shouldDisplayLeaveDuration -> {
            viewModel.validateField(
                currentState.copy(
                    leaveDuration = duration,
                ),
                LeaveRequestValidator.LeaveField.LeaveHours,
            )
        }

        else -> currentState
    }
}
