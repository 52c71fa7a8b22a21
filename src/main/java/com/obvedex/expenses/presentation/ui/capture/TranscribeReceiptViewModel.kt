/*
 * Exposes a state flow of AsyncState<Unit> that starts at none, alongside the claim-creation
 * repository and edit action. The class itself defines nothing that changes this state.
 */
package com.obvedex.expenses.presentation.ui.capture

import app.async.AsyncState
import expenses.domain.CreateNewExpenseClaim
import expenses.domain.EditClaimAction
import app.viewmodel.StateFlowConfig
import app.viewmodel.StateFlowFactory
import app.viewmodel.ViewStateFlow

class TranscribeReceiptViewModel internal constructor(
    internal val repository: CreateNewExpenseClaim,
    internal val config: EditClaimAction,
) : StateFlowFactory<AsyncState<Unit>>() {

    override val state: ViewStateFlow<AsyncState<Unit>> = createState(AsyncState.none(), StateFlowConfig())
}
