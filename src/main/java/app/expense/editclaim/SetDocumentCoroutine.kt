package app.expense.editclaim

import app.expense.Document
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal fun setDocumentCoroutine(
    document: Document?,
    viewModel: EditExpenseClaimViewModel,
    state: EditExpenseClaimViewState
) {
    val claim = state.expenseClaim
    // The document is replaced outright (null removes it). All other fields and validation errors
    // come from the passed state.
    val updatedClaim = claim.copy(document = document)
    val newState = state.copy(expenseClaim = updatedClaim)
    viewModel.updateViewState { newState }
}
