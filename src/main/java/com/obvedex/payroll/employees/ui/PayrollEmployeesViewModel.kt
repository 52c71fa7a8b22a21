package com.obvedex.payroll.employees.ui

import androidx.lifecycle.viewModelScope
import dq.FlowBackedViewModel
import dq.StateFlowFactory
import dq.StateStore
import employees.GetCurrentEmployees
import employees.GetFormerEmployees
import app.async.AsyncState
import app.async.isSuccess
import employee.ui.PayrollEmployeesViewState
import employee.ui.UpdateRefreshingState
import employee.ui.proceedWithLoading
import kotlinx.coroutines.launch

class PayrollEmployeesViewModel(internal val employeeRepository: GetFormerEmployees, internal val employeeSource: GetCurrentEmployees) : FlowBackedViewModel<AsyncState<PayrollEmployeesViewState>>() {

    override val _state: StateStore<AsyncState<PayrollEmployeesViewState>> = stateFlow(AsyncState.none(), StateFlowFactory())

    fun load() {
        // Read before the switch to refreshing, so the choice below reflects the state as it was
        // when this call began.
        val hasExistingData = currentState().isSuccess()
        // Switch to the refreshing state before the load starts
        setState(UpdateRefreshingState(this))
        viewModelScope.launch {
            // With successful data already present, the lists come from the network; on a first
            // load, from the cache when it holds them.
            proceedWithLoading(forceRefresh = hasExistingData)
        }
    }
}
