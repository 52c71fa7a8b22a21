/*
 * Sets the description of one line item, found by resource id through viewModel.updateLineItem,
 * then publishes the updated claim as view state with every other state field copied unchanged.
 */
package app.expense.editclaim

import app.expense.ResourceId
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal fun setDescriptionCoroutine(
    itemId: ResourceId,
    viewModel: EditExpenseClaimViewModel,
    description: String,
    state: EditExpenseClaimViewState
) {
    val updatedClaim = viewModel.updateLineItem(state.expenseClaim, itemId) {
        copy(description = description)
    }
    val newState = state.copy(expenseClaim = updatedClaim)
    viewModel.updateViewState { newState }
}
