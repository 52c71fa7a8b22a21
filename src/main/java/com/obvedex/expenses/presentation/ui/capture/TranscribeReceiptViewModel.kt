package com.obvedex.expenses.presentation.ui.capture

import app.async.AsyncState
import expenses.domain.CreateNewExpenseClaim
import expenses.domain.EditClaimAction
import state.StateFlowConfig
import state.StateFlowViewModel
import state.StateStore

class TranscribeReceiptViewModel(
    private val repository: CreateNewExpenseClaim,
    private val config: EditClaimAction,
) : StateFlowViewModel<AsyncState<Unit>>() {

    /**
     * State starts as AsyncState.none and is not changed anywhere in this class.
     */
    override val state: StateStore<AsyncState<Unit>> = createState(AsyncState.none<Unit>(), StateFlowConfig())
}
