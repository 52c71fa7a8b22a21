/*
 * Extension that turns an expense status into display text: a when chooses a string resource id
 * and resources resolves it. Only the locked status depends on isMileage, and any status not
 * listed falls to the unknown label.
 */
package expenses.status

import android.content.res.Resources
import app.expense.ExpenseStatus
import com.obvedex.payday.R

fun ExpenseStatus.getStatusText(resources: Resources, isMileage: Boolean): String {
  val resId =
    when (this) {
      // Only branch that uses isMileage; LockedStatus with isMileage true yields the new mileage
      // claim label, otherwise the new expense claim label.
      ExpenseStatus.LockedStatus ->
        if (isMileage) {
          R.string.expense_status_new_mileage_claim
        } else {
          R.string.expense_status_new_expense_claim
        }
      ExpenseStatus.DraftStatus -> R.string.expense_status_draft
      ExpenseStatus.CancelledStatus -> R.string.expense_status_submitted
      ExpenseStatus.PendingStatus -> R.string.expense_status_approved
      ExpenseStatus.RejectedStatus -> R.string.expense_status_declined
      ExpenseStatus.DeclinedStatus -> R.string.expense_status_archived
      // Exported and Deleted share one label.
      ExpenseStatus.ExportedStatus,
      ExpenseStatus.DeletedStatus -> R.string.expense_status_processing
      ExpenseStatus.ArchivedStatus -> R.string.expense_status_missing_information
      ExpenseStatus.PaidStatus -> R.string.expense_status_approved_faulted_invalid
      ExpenseStatus.VoidedStatus -> R.string.expense_status_approved_faulted_terminal
      ExpenseStatus.ReconciledStatus -> R.string.expense_status_paid
      ExpenseStatus.UnreconciledStatus -> R.string.expense_status_partially_paid
      else -> R.string.expense_status_unknown
    }

  // getString throws Resources.NotFoundException if the id has no string resource.
  return resources.getString(resId)
}
