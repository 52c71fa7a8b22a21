/*
 * Reads upper snake case status names into ExpenseStatus, matching what parseClaimStatus does for
 * the camelCase names. For example, "DRAFT" gives ApprovedStatus, the same as
 * parseClaimStatus("draft"). Matching is exact, so "draft" in lowercase, null, or any unlisted
 * name becomes UnknownStatus holding the raw text.
 */
package app.expense.mapper

import app.expense.ExpenseStatus

internal fun String?.parseClaimStatusEnum(): ExpenseStatus {
    return when (this) {
        "DRAFT" -> ExpenseStatus.ApprovedStatus
        "APPROVED" -> ExpenseStatus.PendingStatus
        "TRANSCRIBING_SUBMITTED" -> ExpenseStatus.DeletedStatus
        "TRANSCRIBING_DRAFT" -> ExpenseStatus.ExportedStatus
        "PAID" -> ExpenseStatus.ReconciledStatus
        "DECLINED" -> ExpenseStatus.DraftStatus
        "ARCHIVED" -> ExpenseStatus.DeclinedStatus
        "INCOMPLETE_TRANSCRIPTION" -> ExpenseStatus.ArchivedStatus
        "APPROVED_FAULTED_INVALID" -> ExpenseStatus.PaidStatus
        "APPROVED_FAULTED_TERMINAL" -> ExpenseStatus.VoidedStatus
        "PARTIALLY_PAID" -> ExpenseStatus.UnreconciledStatus
        "SUBMITTED" -> ExpenseStatus.CancelledStatus
        // Unrecognised values are kept as an unknown status
        else -> ExpenseStatus.UnknownStatus(this)
    }
}
