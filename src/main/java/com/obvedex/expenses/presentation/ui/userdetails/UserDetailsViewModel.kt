/*
 * Exposes the loading state of one employee's expense details as a state flow that starts empty;
 * the user id comes from the saved navigation arguments, and load() marks the state as loading
 * before launching the fetch.
 */
package com.obvedex.expenses.presentation.ui.userdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.expense.ExpenseEmployeeDetails
import app.state.DefaultStateUpdate
import app.state.StateFlowFactory
import app.state.ViewStateHolder
import expenses.domain.GetExpenseEmployee
import app.expenses.userdetails.loadUserDetailsCoroutine
import kotlinx.coroutines.launch

internal class UserDetailsViewModel(
    internal val repository : GetExpenseEmployee,
    savedStateHandle: SavedStateHandle
) : StateFlowFactory<AsyncState<ExpenseEmployeeDetails>>() {

    override val uiState = createStateFlow(
        initialState = AsyncState.none(),
        onStateUpdate = DefaultStateUpdate()
    )

    /**
     * Throws IllegalArgumentException during construction if the arguments lack a userId, so the
     * view model cannot exist without one.
     */
    val userId: String = requireNotNull(savedStateHandle.get<String>( key = "userId")) {
        "Missing required parameter in SaveStateHandle -> userId"
    }

    override fun stateHolder(): ViewStateHolder<AsyncState<ExpenseEmployeeDetails>> = uiState

    /**
     * Loads the details of the provided user id
     */
    fun load() {
        updateState(AsyncState.loading())

        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadUserDetailsCoroutine()
        }
    }
}
