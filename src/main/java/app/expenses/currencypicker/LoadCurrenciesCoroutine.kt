package app.expenses.currencypicker

import app.async.AsyncState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewState
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel

internal suspend fun loadCurrencies(viewModel: CurrencyPickerViewModel, selectedId: String?) {
    val newState =
        try {
            viewModel.currencies.execute().let {
                // Set only after the fetch succeeds; if it throws, groups keep their previous
                // value.
                viewModel.groups = it
                val filtered = CurrencyPickerViewModel.filterGroups(viewModel, null)
                AsyncState.success(
                    CurrencyPickerViewState(
                        groupedCurrencies = filtered,
                        selectedId = selectedId,
                    )
                )
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other Exception from fetching or filtering is logged under Expenses and
            // published as an error state.
            ErrorLogger.recordError(exception, AppSection.Expenses)
            AsyncState.error(exception)
        }
    // Exactly one state update is made per load that is not cancelled.
    viewModel.updateState(newState)
}
