package app.expense.editclaim

import app.expense.EditExpenseUiState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import java.util.Date

/** Starts the update of the purchase date together with the claim's current currency code. */
fun setPurchaseDate(viewModel: EditExpenseClaimViewModel, state: EditExpenseUiState, date: Date) {
    // The currency code is read from the state passed in, at call time.
    val currencyCode = state.expenseClaim.currency.code
    ThemeUtils.setThemedContent(viewModel, UpdateCurrencyAndDate(viewModel, currencyCode, date))
}
