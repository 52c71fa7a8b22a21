/*
 * Wraps an approver-list callback so each new list is passed straight through unchanged.
 */
package app.leaverequest

import app.leave.model.LeaveApprover

class ItemsCallbackLambda(val onItemsChanged:(List<LeaveApprover>)->Unit) :(List<LeaveApprover>)->Unit {
    override fun invoke(approvers: List<LeaveApprover>) {
        onItemsChanged(approvers)
    }
}
