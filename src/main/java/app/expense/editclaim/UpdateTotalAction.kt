/*
 * Recomputes the claim total from its line items, tax-inclusion flag and currency, and writes it
 * into the view state.
 */
package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal suspend fun EditExpenseClaimViewModel.updateTotal(viewState: EditExpenseClaimViewState) {
    val newExpense = viewState.expenseClaim
    val total = receiptRepository.execute(
        taxInclusive = newExpense.isTaxIncluded,
        lineItems = newExpense.items,
        currency = newExpense.currency
    )

    // The new state is built from the viewState passed in, not from the current state.
    updateViewState {
        viewState.copy(
            expenseClaim = newExpense.copy(
                total = total
            )
        )
    }
}
