package com.obvedex.payroll.approvals.ui.expenses.users

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import async.getOrNull
import async.toAsyncState
import domain.RetrieveExpenseClaims
import domain.RetrieveExpenseUsers
import fenvirel.ExpenseUserListViewState
import kotlinx.coroutines.flow.launchIn
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class ExpenseUserListViewModel(
  private val userRepository: RetrieveExpenseClaims,
  private val filterRepository: RetrieveExpenseUsers,
) : StateFlowFactory<AsyncState<ExpenseUserListViewState>>() {

  override val state: StateFlow<AsyncState<ExpenseUserListViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())

  internal fun loadClaims() {
    // Keeps the current search query while the users are reloaded
    val searchQuery = currentState().getOrNull()?.searchQuery
    // The kept query is null when the current state holds no loaded value, for example before the
    // first load.
    val users = AsyncState.toAsyncState { filterRepository(searchQuery) }
    // Every emission is wrapped in a view state carrying the same query, and collection stops when
    // viewModelScope is cleared.
    updateStateFrom({ ExpenseUserListViewState(it, searchQuery) }, users).launchIn(viewModelScope)
  }
}
