package app.expense.editclaim

import app.expense.ExpenseClaim2
import app.expense.ExpenseType2
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class SwitchToReimbursable(
    private val viewModel: EditExpenseClaimViewModel,
) {

    suspend fun invoke(value: EditExpenseUiState) {
        val newClaim = switchToReimbursable(value.expenseClaim)
        viewModel.updateState { value.copy(expenseClaim = newClaim) }
    }

    private fun switchToReimbursable(claim: ExpenseClaim2): ExpenseClaim2 {
        // Only the vendor carries over from the previous type; other type data, such as a bank
        // account, is dropped.
        return claim.copy(type = ExpenseType2.Reimbursable(claim.type.vendor))
    }
}
