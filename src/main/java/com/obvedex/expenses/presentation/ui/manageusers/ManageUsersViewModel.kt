/*
 * Holds the manage-users view state and starts employee loading through ProceedWithLoadCoroutine,
 * always with false, in viewModelScope. Both entry points update the state first and then launch.
 * Each call starts another coroutine, and none of the earlier ones is cancelled here.
 */
package com.obvedex.expenses.presentation.ui.manageusers

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.manageusers.ui.ManageUsersViewState
import app.manageusers.ui.ProceedWithLoadCoroutine
import app.viewmodel.StateFlowConfig
import app.viewmodel.StateFlowFactory
import app.viewmodel.ViewStateFlow
import expenses.domain.ApprovalHolder
import expenses.domain.GetExpenseEmployees
import kotlinx.coroutines.launch

class ManageUsersViewModel(
    val repository: GetExpenseEmployees,
    val settings: ApprovalHolder
) : StateFlowFactory<ManageUsersViewState>() {

    override val stateFlow: ViewStateFlow<ManageUsersViewState> =
        createStateFlow(ManageUsersViewState(), StateFlowConfig())

    fun loadUsers() {
        // Employees are set to loading before the coroutine is launched, so the state shows
        // loading at once.
        setState(currentState.copy(employees = AsyncState.loading()))
        viewModelScope.launch(block = ProceedWithLoadCoroutine(this, false))
    }

    fun search(
        searchQuery: String
    ) {
        // Only the query is stored. Unlike loadUsers, the employees value keeps whatever it held
        // before, rather than being reset to loading.
        setState(currentState.copy(searchQuery = searchQuery))
        viewModelScope.launch(block = ProceedWithLoadCoroutine(this, false))
    }
}
