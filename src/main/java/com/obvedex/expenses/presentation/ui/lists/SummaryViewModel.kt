package com.obvedex.expenses.presentation.ui.lists

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.loadFlow
import app.expense.ClaimsSummary
import app.state.StateFlowFactory
import app.state.StateUpdateHandler
import app.state.ViewStateFlow
import expenses.claims.SummaryLoadContinuation
import expenses.claims.SummaryStateUpdateContinuation
import expenses.domain.GetClaimsSummary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SummaryViewModel(
    val repository: GetClaimsSummary
) : StateFlowFactory<AsyncState<ClaimsSummary>>() {

    /**
     * Starts as none rather than loading, so nothing shows progress until loadSummary runs.
     */
    override val stateFlow: ViewStateFlow<AsyncState<ClaimsSummary>> =
        createStateFlow(AsyncState.none(), StateUpdateHandler())

    fun loadSummary() {
        val summaryFlow = AsyncState.loadFlow(SummaryLoadContinuation(this, null))
        val stateUpdate = SummaryStateUpdateContinuation(this, null)
        // Each call adds another collector in viewModelScope; none is cancelled before the scope
        // ends.
        summaryFlow.onEach(stateUpdate).launchIn(viewModelScope)
    }
}
