/*
 * Holds a StateFlow of paged ClaimForApprovalOverview items that starts as an empty PagingData.
 */
package com.obvedex.payroll.approvals.ui.expenses.list

import androidx.paging.PagingData
import expenses.claims2.TeamClaimsProvider
import app.expense.ClaimForApprovalOverview
import kotlinx.coroutines.Job
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class TeamExpensesViewModel(
  val repository: TeamClaimsProvider,
) : StateFlowFactory<PagingData<ClaimForApprovalOverview>>() {

  /** The collection of the current pager; a new load cancels it. */
  var scope: Job? = null

  override val state: StateFlow<PagingData<ClaimForApprovalOverview>> =
    createStateFlow(PagingData.empty(), StateFlowInitializer())

  /**
   * Replaces the whole state with the given PagingData, so collectors get the new pager stream in
   * place of the old one.
   */
  fun updatePagingData(pagingData: PagingData<ClaimForApprovalOverview>) = updateState(pagingData)
}
