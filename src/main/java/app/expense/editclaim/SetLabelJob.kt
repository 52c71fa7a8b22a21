package app.expense.editclaim

import app.expense.EditExpenseUiState
import app.expense.Label
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/** Applies a label to the claim and stores it in the UI state. */
fun setLabel(viewModel: EditExpenseClaimViewModel, label: Label, state: EditExpenseUiState) {
    // The label is stored as the claim's status, on a copy of the claim from the passed state.
    val updatedClaim = state.expenseClaim.copy(status = label)
    viewModel.updateState { state.copy(expenseClaim = updatedClaim) }
}
