/*
 * Loads, for the user named by the "userId" saved-state entry, the claimant's details and a paged
 * list of their claims into one view state. load collects the flow that AsyncState.toAsyncState
 * builds in viewModelScope, and each value it emits replaces the state. The claimant is flagged as
 * the current user when its id equals the id returned by claimRepository.
 */
package com.obvedex.payroll.approvals.ui.expenses.users.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.async.AsyncState
import app.async.toAsyncState
import app.galrevik.ClaimHistoryForUserViewState
import approvals.domain.GetCurrentUserId
import approvals.domain.GetExpenseUser
import approvals.domain.GetClaimHistoryForUser
import fenvirel.ExpenseSubmitter
import kotlinx.coroutines.flow.launchIn
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class ClaimHistoryForUserViewModel(
  private val claimRepository: GetCurrentUserId,
  private val historyRepository: GetExpenseUser,
  private val userRepository: GetClaimHistoryForUser,
  savedStateHandle: SavedStateHandle,
) : StateFlowFactory<AsyncState<ClaimHistoryForUserViewState>>() {

  /**
   * Read once at construction. A missing "userId" entry throws IllegalArgumentException, so
   * navigation must always supply it.
   */
  val userId: String = requireNotNull(savedStateHandle.get<String>("userId")) {
    "Missing required parameter in SaveStateHandle -> userId"
  }

  /**
   * Starts empty; nothing is fetched until load is called.
   */
  override val state: StateFlow<AsyncState<ClaimHistoryForUserViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())

  /** Loads the claimant (marked when it is the user) and pages their claims. */
  fun load() {
    updateStateFrom({ _, it -> it }, AsyncState.toAsyncState {
      val submitter = historyRepository(userId)
      // cachedIn keeps the paging data in viewModelScope, so a new collector, such as the screen
      // after a configuration change, gets the pages already loaded.
      ClaimHistoryForUserViewState(
        ExpenseSubmitter(submitter.id, submitter.displayName, submitter.id == claimRepository()),
        userRepository(userId).cachedIn(viewModelScope),
      )
    }).launchIn(viewModelScope)
  }
}
