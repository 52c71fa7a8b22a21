package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Opens ApproveExpenseClaim through setThemedContent, with null as its second argument.
 */
private class ApproveReference(private val viewModel: EditExpenseClaimViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.setThemedContent(ApproveExpenseClaim(viewModel, null))
    }
}
