/*
 * Connects AssignRoleViewModel to the screen. On construction it starts a role load in the view
 * model's scope. It then turns each role update event into either an error dialog or a snackbar
 * text handed to onRoleUpdated. The view model's current state is read when each event arrives, so
 * the message depends on the employee data held at that moment.
 */
package com.obvedex.expenses.presentation.ui.assignrole

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.async.getOrNull
import app.async.map
import app.expense.UserRole
import app.expense.role.AssignRoleLoader
import app.expense.role.RoleStateAGetter
import app.expense.role.showErrorMessageDialog
import app.ui.error.ActionDialogState2
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AssignRoleState(
    val context: Context,
    val viewModel: AssignRoleViewModel,
    val actionDialogState: ActionDialogState2,
    val coroutineScope: CoroutineScope,
    private val onRoleUpdated: (String) -> Unit,
) {

    init {
        // The load runs in viewModelScope rather than coroutineScope, so it is tied to the view
        // model's lifetime, and every new AssignRoleState starts another load with false.
        viewModel.viewModelScope.launch { AssignRoleLoader(viewModel, false).load() }

        viewModel.events
            .onEach { event ->
                val expenseEmployee = viewModel.currentState().map(RoleStateAGetter).getOrNull()
                if (expenseEmployee != null) {
                    if (event is RoleUpdateResult.UpdateFailed) {
                        // A failure shows the error dialog in the screen's scope, passing this
                        // state and the role that was attempted.
                        coroutineScope.launch { showErrorMessageDialog(this@AssignRoleState, event.role) }
                    } else if (event is RoleUpdateResult.UpdateSucceed) {
                        // Branches are checked in order. An employee with no role gets the add
                        // text, e.g. None to any role. Clearing the role of an expense-only user
                        // gets its own remove text before the general remove case. Any other
                        // change formats event.role into the change text.
                        val message = when {
                            expenseEmployee.role == UserRole.None -> {
                                context.getString(R.string.exp_assign_role_snack_add_message)
                            }

                            (event.role == UserRole.None && expenseEmployee.isExpenseOnlyUser) -> {
                                context.getString(
                                    R.string.exp_assign_role_snack_remove_expense_only_message,
                                )
                            }

                            event.role == UserRole.None -> {
                                context.getString(R.string.exp_assign_role_snack_remove_message)
                            }

                            else -> {
                                context.getString(
                                    R.string.exp_assign_role_snack_change_message,
                                    event.role,
                                )
                            }
                        }
                        onRoleUpdated(message)
                    }
                }
            }
            .launchIn(coroutineScope)
    }
}
