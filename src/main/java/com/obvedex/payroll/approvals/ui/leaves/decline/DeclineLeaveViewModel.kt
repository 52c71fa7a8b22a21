/*
 * Holds the decline screen's async state and performs the decline call. proceedWithDecline marks
 * the state as in progress and calls declineLeaveUseCase with leaveId and the message. It sends
 * the outcome as a DeclineLeaveEvent on a conflated channel, then clears the flag. resultFlow
 * hands each event to a single collector.
 */
package com.obvedex.payroll.approvals.ui.leaves.decline

import app.async.AsyncState
import approvals.domain.DeclineLeaveRequest
import approvals.domain.GetLeaveRequest
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.leaves.decline.DeclineLeaveViewState
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class DeclineLeaveViewModel(
  val leaveRepository: GetLeaveRequest,
  private val declineLeaveUseCase: DeclineLeaveRequest,
) : StateFlowFactory<AsyncState<DeclineLeaveViewState>>() {

  /**
   * Reading this before it is set throws UninitializedPropertyAccessException.
   */
  lateinit var leaveId: String

  override val state: StateFlow<AsyncState<DeclineLeaveViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())

  /**
   * CONFLATED keeps only the newest event, so trySend does not suspend or fail on a full buffer,
   * and an unread earlier result is overwritten.
   */
  private val resultChannel: Channel<DeclineLeaveEvent> = Channel(Channel.CONFLATED)
  val resultFlow: Flow<DeclineLeaveEvent> = resultChannel.receiveAsFlow()

  internal suspend fun proceedWithDecline(state: DeclineLeaveViewState) {
    setState(AsyncState.success(state.copy(actionInProgress = true)))
    declineLeaveUseCase(leaveId, state.message).onSuccess {
      resultChannel.trySend(DeclineLeaveEvent.DeclineResult(success = true))
    }.onFailure {
      // Failures are logged under AppSection.Leave before the screen is told.
      ErrorLogger.recordError(it, AppSection.Leave)
      resultChannel.trySend(DeclineLeaveEvent.DeclineResult(success = false))
    }
    // Built from the input state rather than the current one, so any state change made during the
    // call is overwritten.
    setState(AsyncState.success(state.copy(actionInProgress = false)))
  }

  companion object
}
