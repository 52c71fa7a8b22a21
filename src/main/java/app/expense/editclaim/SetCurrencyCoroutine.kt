/*
 * Changes the claim's currency but keeps its current purchase date, passing both to
 * UpdateCurrencyAndDate applied to the given state.
 */
package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal suspend fun setCurrencyCoroutine(
    viewModel: EditExpenseClaimViewModel,
    currencyCode: String,
    state: EditExpenseClaimViewState
) {
    val date = state.expenseClaim.purchaseDate
    UpdateCurrencyAndDate(viewModel, currencyCode, date).invoke(state)
}
