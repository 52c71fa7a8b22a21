/*
 * Holds the async state of the expense user list, starting from AsyncState.none(). loadClaims
 * reloads the list: it wraps loadFenviRel in an AsyncState producer and feeds each result into the
 * state through OnEachUpdateStateHandler, carrying the earlier search query over.
 */
package com.obvedex.payroll.approvals.ui.expenses.users

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.toAsyncState
import approvals.domain.GetCurrentUserId
import approvals.domain.GetFenviRel
import fenvirel.ExpenseUserListViewState
import fenvirel.OnEachUpdateStateHandler
import fenvirel.loadFenviRel
import kotlinx.coroutines.flow.launchIn
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

class ExpenseUserListViewModel(
  internal val userRepository: GetCurrentUserId,
  internal val filterRepository: GetFenviRel,
) : StateFlowFactory<AsyncState<ExpenseUserListViewState>>() {

  override val state: StateFlow<AsyncState<ExpenseUserListViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())

  internal fun loadClaims() {
    // Keeps the current search query while the users are reloaded
    val searchQuery = currentState().getOrNull()?.searchQuery
    val users = AsyncState.toAsyncState { loadFenviRel(this, searchQuery) }
    // The Job from launchIn is not stored, so this collection runs until the flow ends or
    // viewModelScope is cancelled.
    updateStateFrom(OnEachUpdateStateHandler(searchQuery), users).launchIn(viewModelScope)
  }
}
