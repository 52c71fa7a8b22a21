/*
 * Rebuilds the contact picker's paged data from its search query and caches each result in
 * viewModelScope.
 */
package com.obvedex.expenses.presentation.ui.pickers.contact

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import expenses.domain.ExpensePermissionsSource
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.StateFlowFactory
import viewmodel.StateStoreConfig

class ContactListViewModel internal constructor(private val repository: ExpensePermissionsSource) : StateFlowFactory<ContactListViewState>() {

  /**
   * The null starting query is still collected, so repository("") loads 300 ms after creation.
   */
  override val state = createStore(
    ContactListViewState(null, emptyFlow()),
    StateStoreConfig(),
  )

  /**
   * distinctUntilChanged keeps the state update that sets data from fetching the same query again.
   */
  init {
    // Update the state whenever the search query changes, debounced.
    stateFlow.SearchQueryFlow()
      .distinctUntilChanged()
      .debounce(300L)
      .onEach { query -> updateState { it.copy(data = repository(query.orEmpty()).cachedIn(viewModelScope)) } }
      .launchIn(viewModelScope)
  }
}
