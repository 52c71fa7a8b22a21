/*
 * Renders the claim details title as Text, picking a string resource from the status held in an
 * AsyncState. Only a Success state reads the status, and for a locked claim isMileage then chooses
 * between the new mileage and new expense claim titles. Any other state shows the generic claim
 * details title.
 */
package app.expense.claim

import androidx.camera.core.impl.e0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.async.AsyncState
import app.expense.ExpenseStatus
import com.obvedex.payday.R

@Composable
fun showDetailsTitle(state: AsyncState<out ExpenseStatus>, isMileage: Boolean) {
    // The context supplies the resources used to resolve the chosen string ID in the success
    // branch.
    val context = LocalContext.current
    // Loading or failed states never inspect the status, so the title stays generic until the
    // value arrives.
    val title: String = if (state is AsyncState.Success) {
        context.resources.getString(
            when (state.value) {
                ExpenseStatus.DraftStatus -> R.string.exp_draft_claim_title
                ExpenseStatus.DeclinedStatus -> R.string.exp_declined_claim_title
                ExpenseStatus.PendingStatus -> R.string.exp_approved_claim_title
                ExpenseStatus.ApprovedStatus -> R.string.exp_draft_claim_title
                ExpenseStatus.CancelledStatus -> R.string.exp_submitted_claim_title
                ExpenseStatus.PaidStatus -> R.string.exp_submitted_claim_title
                ExpenseStatus.VoidedStatus -> R.string.exp_submitted_claim_title
                ExpenseStatus.ReconciledStatus -> R.string.exp_paid_claim_title
                ExpenseStatus.UnreconciledStatus -> R.string.exp_partially_paid_claim_title
                ExpenseStatus.ExportedStatus -> R.string.exp_draft_claim_title
                // Locked is the only status whose title also depends on isMileage.
                ExpenseStatus.LockedStatus -> {
                    if (isMileage) {
                        R.string.expense_status_new_mileage_claim
                    } else {
                        R.string.expense_status_new_expense_claim
                    }
                }

                ExpenseStatus.DeletedStatus -> R.string.exp_draft_claim_title
                ExpenseStatus.ArchivedStatus -> R.string.exp_archived_claim_title
                else -> R.string.exp_claim_details_title
            }
        )
    } else {
        e0_2.r(R.string.exp_claim_details_title)
    }
    Text(title)
}
