package com.obvedex.expenses.presentation.ui.decline

import app.async.AsyncState
import app.async.map
import app.expenses.ui.DeclineClaimViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.DeclineClaim
import expenses.domain.GetSubmitterForClaim
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import state.StateFlowFactory
import state.StateOptions
import state.StateStore

internal class DeclineClaimViewModel(
    val repository: GetSubmitterForClaim,
    private val declineUseCase: DeclineClaim
) : StateFlowFactory<AsyncState<DeclineClaimViewState>>() {

    override val state: StateStore<AsyncState<DeclineClaimViewState>> =
        createState(AsyncState.loading(), StateOptions())

    private val resultChannel = Channel<DeclineClaimEvent>(Channel.CONFLATED)
    val resultFlow: Flow<DeclineClaimEvent> = resultChannel.receiveAsFlow()

    override fun stateStore(): StateStore<AsyncState<DeclineClaimViewState>> = state

    fun setMessage(message: String) = setState { it.map { viewState -> viewState.copy(message = message) } }

    suspend fun declineClaim(viewState: DeclineClaimViewState) {
        setState(AsyncState.success(viewState.copy(actionInProgress = true)))
        try {
            declineUseCase.execute(
                id = viewState.claimId,
                comment = viewState.message
            )
            resultChannel.trySend(DeclineClaimEvent.DeclineResult(success = true))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.recordError(e, AppSection.Expenses)
            resultChannel.trySend(DeclineClaimEvent.DeclineResult(success = false))
        }
        setState(AsyncState.success(viewState.copy(actionInProgress = false)))
    }

    companion object
}
