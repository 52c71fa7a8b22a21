/*
 * Turns the contact list state flow into a flow of its search queries; states that change only
 * other fields emit the same query again.
 */
package com.obvedex.expenses.presentation.ui.pickers.contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal fun StateFlow<ContactListViewState>.SearchQueryFlow(): Flow<String?> = object : Flow<String?> {

  override suspend fun collect(collector: FlowCollector<String?>) {
    this@SearchQueryFlow.collect { state ->
      collector.emit(state.searchQuery)
    }
  }
}
