package app.expenses.currencypicker

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerState
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel

internal fun searchCurrencies(state: CurrencyPickerState, viewModel: CurrencyPickerViewModel,
                              query: String?) {
    val currencies = viewModel.filterGroups(query)
    // copy keeps selectedId and other fields, replacing only items and query; this is always
    // reported as success.
    viewModel.updateState(
        AsyncState.success(
            state.copy(items = currencies, query = query)
        )
    )
}
