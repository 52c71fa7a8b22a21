package com.obvedex.expenses.presentation.ui.pickers.currency

import app.async.AsyncState
import expenses.domain.AddRecentCurrencyUseCase
import expenses.domain.GetCurrencies
import app.expense.CurrencyGroup
import viewmodel.StateFlowFactory
import viewmodel.ViewStateFlow
import viewmodel.StateStoreConfig

class CurrencyPickerViewModel(
  val currencies: GetCurrencies,
  val defaults: AddRecentCurrencyUseCase,
) : StateFlowFactory<AsyncState<CurrencyPickerViewState>>() {

  override val state: ViewStateFlow<AsyncState<CurrencyPickerViewState>> = StateFlowFactory.createStore(
    this,
    AsyncState.none(),
    StateStoreConfig(),
  )

  /**
   * Null until set; filterGroups then returns an empty list.
   */
  var groups: List<CurrencyGroup>? = null

  companion object {
    fun filterGroups(model: CurrencyPickerViewModel, query: String?): List<CurrencyGroup> {
      val groups = model.groups ?: return emptyList()
      // Without a query every group is shown unfiltered.
      if (query.isNullOrEmpty()) return groups
      // Name or id must contain the query ignoring case: "abc" matches "ABC" and "ABCD". Groups
      // left with no matching currency are dropped.
      return groups
        .mapNotNull { group ->
          group.currencies
            .filter { currency ->
              currency.name.contains(query, ignoreCase = true) || currency.id.contains(query, ignoreCase = true)
            }
            .takeIf { it.isNotEmpty() }
            ?.let { CurrencyGroup(group.name, it) }
        }
        .filter {
          it.currencies.isNotEmpty()
        }
    }
  }
}
