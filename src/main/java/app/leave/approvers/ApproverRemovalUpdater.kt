/*
 * Removes the given approver from the selection by matching id, keeping the approvers load state
 * and the order of the others.
 */
package app.leave.approvers

import app.leave.model.LeaveApprover

class ApproverRemovalUpdater(val approver: LeaveApprover) : (LeaveApproversViewState) -> LeaveApproversViewState {

    override fun invoke(oldState: LeaveApproversViewState): LeaveApproversViewState {
        return oldState.copy(
            selectedApprovers = oldState.selectedApprovers
                .filter { it.id != approver.id }
        )
    }
}
