package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Recomputes the total from tax inclusion, line items and currency, and changes only the total in
 * the given viewState.
 */
suspend fun EditExpenseClaimViewModel.updateTotal(viewState: EditExpenseClaimViewState) {
    val newExpense = viewState.expenseClaim
    val total = receiptRepository.execute(
        isGst = newExpense.isTaxIncluded,
        lineItems = newExpense.items,
        currency = newExpense.currency
    )

    updateState {
        viewState.copy(
            expenseClaim = newExpense.copy(
                total = total
            )
        )
    }
}
