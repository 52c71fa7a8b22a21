/*
 * Turns an expense status into a localized label; isMileage only affects LockedStatus, choosing
 * mileage-claim or expense-claim text.
 */
package expense.labels

import android.content.res.Resources
import app.expense.ExpenseStatus
import com.obvedex.payday.R

fun ExpenseStatus.getStatusLabel(resources: Resources, isMileage: Boolean): String {
    // Each branch yields a resource id; Exported and Deleted share one label, and any status not
    // listed falls to the unknown label.
    val string = when (this) {
        ExpenseStatus.LockedStatus -> if (isMileage) R.string.expense_status_new_mileage_claim else R.string.expense_status_new_expense_claim
        ExpenseStatus.ApprovedStatus -> R.string.expense_status_draft
        ExpenseStatus.CancelledStatus -> R.string.expense_status_submitted
        ExpenseStatus.PendingStatus -> R.string.expense_status_approved
        ExpenseStatus.DraftStatus -> R.string.expense_status_declined
        ExpenseStatus.DeclinedStatus -> R.string.expense_status_archived
        ExpenseStatus.ExportedStatus, ExpenseStatus.DeletedStatus -> R.string.expense_status_processing
        ExpenseStatus.ArchivedStatus -> R.string.expense_status_missing_information
        ExpenseStatus.PaidStatus -> R.string.expense_status_approved_faulted_invalid
        ExpenseStatus.VoidedStatus -> R.string.expense_status_approved_faulted_terminal
        ExpenseStatus.ReconciledStatus -> R.string.expense_status_paid
        ExpenseStatus.UnreconciledStatus -> R.string.expense_status_partially_paid
        else -> R.string.expense_status_unknown
    }

    // The id is resolved with the given resources, so the text follows their locale.
    return resources.getString(string)
}
