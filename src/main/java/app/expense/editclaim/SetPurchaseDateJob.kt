package app.expense.editclaim

import androidx.lifecycle.viewModelScope
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import java.util.Date
import kotlinx.coroutines.launch

/** Starts the update of the purchase date together with the claim's current currency code. */
internal fun setPurchaseDate(viewModel: EditExpenseClaimViewModel, state: EditExpenseClaimViewState, date: Date) {
    // The currency code is read from the state passed in, at call time.
    val currencyCode = state.expenseClaim.currency.currencyCode
    viewModel.viewModelScope.launch { UpdateCurrencyAndDate(viewModel, currencyCode, date).invoke(state) }
}
