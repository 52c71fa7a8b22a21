/*
 * Converts a normal claim to the reimbursable type and writes it into the view state passed in.
 */
package app.expense.editclaim

import app.expense.ExpenseClaim
import app.expense.ExpenseType2
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SwitchToReimbursable(
    private val viewModel: EditExpenseClaimViewModel,
) {

    suspend fun invoke(value: EditExpenseClaimViewState) {
        val newClaim = switchToReimbursable(value.expenseClaim)
        viewModel.updateViewState { value.copy(expenseClaim = newClaim) }
    }

    private fun switchToReimbursable(claim: ExpenseClaim.NormalExpenseClaim): ExpenseClaim.NormalExpenseClaim {
        // Only the vendor carries over from the old type; nothing else the previous type held is
        // copied into the new one.
        return claim.copy(type = ExpenseType2.Reimbursable(claim.type.vendor))
    }
}
