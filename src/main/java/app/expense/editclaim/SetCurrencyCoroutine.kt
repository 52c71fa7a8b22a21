package app.expense.editclaim

import app.identity2.setThemedContent
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

suspend fun setCurrencyCoroutine(
    viewModel: EditExpenseClaimViewModel,
    currencyCode: String,
    state: EditExpenseClaimViewState
) {
    // The date comes from the passed state, so the currency and date update together.
    val date = state.expenseClaim.purchaseDate
    viewModel.setThemedContent {
        updateCurrencyAndDate(viewModel, currencyCode, date)
    }
}
