package app.expense.editclaim

import app.expense.Label
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/** Applies a label to the claim (null clears it) and stores it in the UI state. */
internal fun setLabel(viewModel: EditExpenseClaimViewModel, label: Label?) {
    viewModel.updateViewState { state -> state.copy(expenseClaim = state.expenseClaim.copy(label = label)) }
}
