/*
 * Turns a chosen currency into a coroutine in the view model's scope, passing along the currency
 * id and the current loaded state.
 */
package app.expense.editclaim

import app.expense.Currency
import androidx.lifecycle.viewModelScope
import app.async.getOrNull
import kotlinx.coroutines.launch
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class CurrencySelectedHandler(
    private val viewModel: EditExpenseClaimViewModel,
) {

    operator fun invoke(currency: Currency) {
        val currencyCode = currency.id
        // Nothing is launched while getOrNull yields no state.
        val state = viewModel.currentState.getOrNull() ?: return
        viewModel.viewModelScope.launch { setCurrencyCoroutine(viewModel, currencyCode, state) }
    }

}
