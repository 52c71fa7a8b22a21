/*
 * One-shot events for the details screen: a request to confirm submission, the validation issues
 * from a failed submission, or the success flag of a finished action.
 */
package com.obvedex.timesheets.ui.details

import app.timesheets.details.ApprovalItem as PendingAction
import com.obvedex.payroll.infrastructure.data.errors.TimesheetValidationIssue

sealed class TimesheetDetailsEvent {
    object ConfirmSubmission : TimesheetDetailsEvent()
    data class SubmissionFailed(
        val validationIssues: List<TimesheetValidationIssue>
    ) : TimesheetDetailsEvent()
    data class ActionResult(
        val type: PendingAction,
        val success: Boolean
    ) : TimesheetDetailsEvent()
}
