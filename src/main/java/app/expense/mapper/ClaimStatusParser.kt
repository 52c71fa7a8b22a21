/*
 * Reads the camelCase wire strings back into ExpenseStatus, reversing claimStatusToString for
 * every status except LockedStatus. LockedStatus is written as "new", which has no entry here, so
 * it reads back as UnknownStatus("new"). Null also becomes UnknownStatus(null).
 */
package app.expense.mapper

import app.expense.ExpenseStatus

internal fun String?.parseClaimStatus(): ExpenseStatus {
    return when (this) {
        "approved" -> ExpenseStatus.PendingStatus
        "approvedFaultedInvalid" -> ExpenseStatus.PaidStatus
        "approvedFaultedTerminal" -> ExpenseStatus.VoidedStatus
        "incompleteTranscription" -> ExpenseStatus.ArchivedStatus
        "transcribingDraft" -> ExpenseStatus.ExportedStatus
        "transcribingSubmitted" -> ExpenseStatus.DeletedStatus
        "paid" -> ExpenseStatus.ReconciledStatus
        "partiallyPaid" -> ExpenseStatus.UnreconciledStatus
        "submitted" -> ExpenseStatus.CancelledStatus
        "draft" -> ExpenseStatus.ApprovedStatus
        "declined" -> ExpenseStatus.DraftStatus
        "archived" -> ExpenseStatus.DeclinedStatus
        // Unrecognised values are kept as an unknown status
        else -> ExpenseStatus.UnknownStatus(this)
    }
}
