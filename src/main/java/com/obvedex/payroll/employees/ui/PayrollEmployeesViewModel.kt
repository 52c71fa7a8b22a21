package com.obvedex.payroll.employees.ui

import androidx.lifecycle.viewModelScope
import dq.FlowBackedViewModel
import dq.StateFlowFactory
import dq.StateStore
import employees.GetCurrentEmployees
import employees.GetEmployees
import app.async.AsyncState
import app.async.isSuccess
import employee.ui.PayrollEmployeesViewState
import kotlinx.coroutines.launch

class PayrollEmployeesViewModel(private val employeeRepository: GetEmployees, private val employeeSource: GetCurrentEmployees) : FlowBackedViewModel<AsyncState<PayrollEmployeesViewState>>() {

    override val _state: StateStore<AsyncState<PayrollEmployeesViewState>> = stateFlow(AsyncState.uninitialized(), StateFlowFactory())

    fun load() {
        // Read before the switch to refreshing, so the choice below reflects the state as it was
        // when this call began.
        val hasExistingData = currentState().isSuccess()
        // Switch to the refreshing state before the load starts
        setState { toRefreshing(it) }
        viewModelScope.launch {
            // With successful data already present, call get(); on a first load, read
            // getFromCache() instead.
            val employees = if (hasExistingData) {
                employeeRepository.get()
            } else {
                employeeRepository.getFromCache()
            }
            // Replaces the refreshing state once the load completes.
            setState { AsyncState.success(PayrollEmployeesViewState(employees, false)) }
        }
    }
}
