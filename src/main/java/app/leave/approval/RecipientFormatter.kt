/*
 * Formats an approver as given name, a space, then family name.
 */
package app.leave.approval

import app.leave.model.LeaveApprover

object RecipientFormatter : (LeaveApprover) -> String {
    override operator fun invoke(approver: LeaveApprover): String =
        approver.givenName + " " + approver.familyName
}
