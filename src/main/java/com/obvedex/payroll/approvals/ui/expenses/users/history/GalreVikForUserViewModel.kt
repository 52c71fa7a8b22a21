package com.obvedex.payroll.approvals.ui.expenses.users.history

import androidx.lifecycle.SavedStateHandle
import app.async.AsyncState
import app.galrevik.GalreVikForUserViewState
import domain.GetTeamExpenseUsers
import domain.RefreshRemoteOrganisationDividedByActivity
import domain.RetrieveExpenseClaims
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class GalreVikForUserViewModel(
  private val claimRepository: RetrieveExpenseClaims,
  private val historyRepository: RefreshRemoteOrganisationDividedByActivity,
  private val userRepository: GetTeamExpenseUsers,
  savedStateHandle: SavedStateHandle,
) : StateFlowFactory<AsyncState<GalreVikForUserViewState>>() {

  /**
   * Read once at construction. A missing "userId" entry throws IllegalArgumentException, so
   * navigation must always supply it.
   */
  val userId: String = requireNotNull(savedStateHandle.get<String>("userId")) {
    "Missing required parameter in SaveStateHandle -> userId"
  }

  override val state: StateFlow<AsyncState<GalreVikForUserViewState>> =
    createStateFlow(AsyncState.none(), StateFlowInitializer())
}
