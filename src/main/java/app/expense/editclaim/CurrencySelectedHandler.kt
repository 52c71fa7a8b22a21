package app.expense.editclaim

import app.expense.Currency
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class CurrencySelectedHandler(
    private val viewModel: EditExpenseClaimViewModel,
) {

    operator fun invoke(currency: Currency) {
        // Only the currency id is passed on, not the whole Currency.
        val currencyCode = currency.id
        ThemeUtils.setThemedContent(viewModel, SetCurrencyCoroutine(viewModel, currencyCode))
    }

}
