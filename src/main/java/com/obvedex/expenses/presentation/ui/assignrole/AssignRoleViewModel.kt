/*
 * Holds the assign role screen state as an AsyncState and changes the role of the user whose id
 * comes from saved state. updateUserRole marks the loaded view state as processing, calls the role
 * repository, and clears the flag from the same snapshot. It then reports the outcome on a
 * conflated event stream that AssignRoleState collects.
 */
package com.obvedex.expenses.presentation.ui.assignrole

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import com.obvedex.app.async.StateFlowBuilder
import com.obvedex.app.async.StateFlowFactory
import com.obvedex.app.async.StateHolder
import app.expense.UserRole
import app.expense.role.AssignRoleLoader
import app.expense.role.AssignRoleViewState
import expenses.domain.GetExpenseEmployee
import expenses.domain.UpdateExpenseEmployeeRole
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AssignRoleViewModel internal constructor(
    internal val userRepository: GetExpenseEmployee,
    private val roleRepository: UpdateExpenseEmployeeRole,
    savedStateHandle: SavedStateHandle,
) : StateFlowFactory<AsyncState<AssignRoleViewState>>() {

    override val state: StateHolder<AsyncState<AssignRoleViewState>> =
        stateFlow(AsyncState.none(), StateFlowBuilder())

    /**
     * Construction throws IllegalArgumentException when the userId argument is absent.
     */
    internal val userId: String = requireNotNull(savedStateHandle.get<String>("userId")) {
        "Missing required parameter in SaveStateHandle -> userId"
    }

    /**
     * CONFLATED keeps only the newest unread event, so a second result sent before collection
     * replaces the first.
     */
    private val eventChannel = Channel<RoleUpdateResult>(
        Channel.CONFLATED,
    )

    val events: Flow<RoleUpdateResult> = eventChannel.receiveAsFlow()
    fun updateUserRole(role: UserRole) {
        // Nothing happens unless the state is Success, e.g. while it is still none.
        val viewState = (currentState() as? AsyncState.Success)?.value ?: return
        viewModelScope.launch {
            // viewState is captured before the call, so the later resets overwrite any state
            // changes made in the meantime.
            updateState(AsyncState.success(viewState.copy(processing = true)))
            val result = roleRepository.updateRole(userId, role)

            if (result.isSuccess) {
                updateState(AsyncState.success(viewState.copy(processing = false)))
                eventChannel.trySend(RoleUpdateResult.UpdateSucceed(role))
                // After a role update, refresh the loader.
                viewModelScope.launch {
                    // Runs as its own coroutine after the success event is sent, passing true
                    // where the first load passes false.
                    AssignRoleLoader(this@AssignRoleViewModel, true).load()
                }
            }

            // Failure path: the flag is cleared the same way, and UpdateFailed carries the
            // requested role for the dialog.
            if (result.exceptionOrNull() != null) {
                updateState(AsyncState.success(viewState.copy(processing = false)))
                eventChannel.trySend(RoleUpdateResult.UpdateFailed(role))
            }
        }
    }
}
