/*
 * Screen state holding the loaded leave, the periods as edited, and which action, if any, is
 * running.
 */
package app.leave.approval

import app.leave.model.LeaveDetailsForApproval
import app.leave.model.LeavePeriod

public data class LeaveDetailsViewState(
    val leaveDetails: LeaveDetailsForApproval,
    val updatedLeavePeriods: List<LeavePeriod>,
    val actionInProgress: ApprovalAction?,
)
