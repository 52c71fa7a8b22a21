/*
 * Applies a search query to the view model's currency groups. It then publishes a success state:
 * the given state with the filtered groups and the query.
 */
package app.expenses.currencypicker

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewState
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel

internal fun searchCurrencies(state: CurrencyPickerViewState, viewModel: CurrencyPickerViewModel,
                              query: String?) {
    // A null query is passed on to filterGroups and also stored as searchQuery.
    val currencies = CurrencyPickerViewModel.filterGroups(viewModel, query)
    viewModel.updateState(
        AsyncState.success(
            state.copy(groupedCurrencies = currencies, searchQuery = query)
        )
    )
}
