/*
 * Picks the edited leave periods out of a view state, so it can be passed wherever a function is
 * expected.
 */
package app.leave.approval

import app.leave.model.LeavePeriod

object ViewStateFieldSelector : (LeaveDetailsViewState) -> List<LeavePeriod> {
    override operator fun invoke(state: LeaveDetailsViewState): List<LeavePeriod> =
        state.updatedLeavePeriods
}
