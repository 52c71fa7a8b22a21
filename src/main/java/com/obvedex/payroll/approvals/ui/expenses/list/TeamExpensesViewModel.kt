package com.obvedex.payroll.approvals.ui.expenses.list

import androidx.paging.PagingData
import domain.RetrieveExpenseClaimsList
import app.expense.ClaimForApprovalOverview
import kotlinx.coroutines.Job
import viewmodel.StateFlow
import viewmodel.StateFlowFactory
import viewmodel.StateFlowInitializer

internal class TeamExpensesViewModel(
  @Suppress("unused") private val repository: RetrieveExpenseClaimsList,
) : StateFlowFactory<PagingData<ClaimForApprovalOverview>>() {

  var job: Job? = null

  /**
   * Begins as PagingData.empty(), so a collecting list shows zero items until pages are supplied.
   */
  override val state: StateFlow<PagingData<ClaimForApprovalOverview>> =
    createStateFlow(PagingData.empty(), StateFlowInitializer())
}
