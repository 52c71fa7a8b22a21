/*
 * Adds a chosen approver to the end of the selection and returns a new state that keeps the loaded
 * approvers result.
 */
package app.leave.approvers

import app.leave.model.LeaveApprover

class ApproverSelectionUpdater(val approver: LeaveApprover) : (LeaveApproversViewState) -> LeaveApproversViewState {

    override fun invoke(oldState: LeaveApproversViewState): LeaveApproversViewState {

        // A self approver replaces the whole selection; any other approver drops self approvers.
        val selectedApprovers = if (approver.selfApprover) {
            listOf(approver)
        } else {
            buildList {
                // An approver already selected is not removed first, so choosing it again leaves
                // it in the list twice; e.g. [A, S(self)] plus B gives [A, B].
                addAll(oldState.selectedApprovers.filter { !it.selfApprover })
                add(approver)
            }
        }

        return LeaveApproversViewState(
            approversState = oldState.approversState,
            selectedApprovers = selectedApprovers
        )
    }
}
