/*
 * Holds the claims summary as an AsyncState in a view state flow that starts as AsyncState.none().
 * Calling load feeds the results of loadSummary back into that state through updateSummary.
 */
package com.obvedex.expenses.presentation.ui.lists

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.loadFlow
import app.expense.ClaimsSummary
import app.state.StateFlowFactory
import app.state.StateUpdateHandler
import app.state.ViewStateFlow
import expenses.claims.loadSummary
import expenses.claims.updateSummary
import expenses.domain.ExpenseUseCases
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SummaryViewModel(
    val repository: ExpenseUseCases
) : StateFlowFactory<AsyncState<ClaimsSummary>>() {

    override val stateFlow: ViewStateFlow<AsyncState<ClaimsSummary>> =
        createStateFlow(AsyncState.none(), StateUpdateHandler())

    fun load() {
        // Every state that the load flow emits is passed to updateSummary. The collection runs in
        // viewModelScope, so it ends when the view model is cleared. Each call starts one more
        // collection.
        val summaryFlow = AsyncState.loadFlow { loadSummary() }
        summaryFlow.onEach { updateSummary(it) }.launchIn(viewModelScope)
    }
}
