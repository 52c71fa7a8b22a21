/*
 * Sets one line item's amount, which may be null, clears that item's missing-amount error, stores
 * the new state, then recomputes the total from it.
 */
package app.expense.editclaim

import app.expense.ExpenseValidationErrorType
import app.expense.ResourceId
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal suspend fun setExpenseAmountCoroutine(state: EditExpenseClaimViewState, viewModel: EditExpenseClaimViewModel, lineItem: ResourceId, amount: Double?) {
    val claim = state.expenseClaim
    val updateClaim = viewModel.updateLineItem(claim, lineItem) {
        copy(amount = amount)
    }
    // Only this item's missing-amount error is dropped; other items keep theirs, as do other error
    // types.
    val validationErrors = state.validationErrors.filter {
        !(it.lineItemId == lineItem.id && it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_AMOUNT_VALUE)
    }
    val updatedState = state.copy(expenseClaim = updateClaim, validationErrors = validationErrors)
    viewModel.updateViewState { updatedState }
    // Takes updatedState directly, so the total uses the new amount without reading the view state
    // back.
    viewModel.updateTotal(updatedState)
}
