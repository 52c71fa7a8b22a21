/*
 * Shows the role assignment screen: a title, a divider, then a role selector fed by the view
 * model's state flow. Choosing None opens a confirmation dialog, picked by whether the employee is
 * expense-only. Any other new role is saved at once. A loading indicator covers the first load,
 * and a blocking dialog is shown while an update is processing.
 */
package app.expense.role

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.async.map
import app.async.valueOr
import app.theme.resolveSurfaceColors
import app.ui.LoadingIndicator
import app.ui.error.ActionDialogState2
import app.ui.showLoadingDialog
import app.expense.UserRole
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleState
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.launch

@Composable
fun AssignRoleScreen(
    modifier: Modifier = Modifier,
    model: AssignRoleViewModel = hiltViewModel(),
    actionDialogState: ActionDialogState2,
    onRoleUpdated: (String) -> Unit
) {
    // Recomposes the screen on every emission of the view model's state.
    val state = model.stateFlow.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed only on context, dialog state and scope, so a new onRoleUpdated or model alone does
    // not rebuild the holder.
    val assignRoleState = remember(context, actionDialogState, coroutineScope) {
        AssignRoleState(context, model, actionDialogState, coroutineScope, onRoleUpdated)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.exp_assign_role_title),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            style = resolveSurfaceColors().titleStyle
        )
        Divider()
        val value = state.value
        if (value.isSuccess()) {
            // The selector appears only for a success state, and its initial selection is the
            // employee's stored role.
            RoleSelector((value as AsyncState.Success<AssignRoleViewState>).value.employee.role) { role ->
                val currentState = assignRoleState.viewModel.currentState().map { it.employee }
                    .getOrNull()
                // Nothing happens when no employee is loaded or the chosen role equals the current
                // one.
                if (currentState != null && currentState.role != role) {
                    // Removing a role asks for confirmation before updating
                    if (role == UserRole.None) {
                        if (currentState.isExpenseOnlyUser) {
                            // The dialog helpers suspend until the user answers, so they run in
                            // the composition's scope and are cancelled if the screen leaves
                            // composition.
                            assignRoleState.coroutineScope.launch {
                                showDeleteRoleDialog(
                                    assignRoleState,
                                    currentState,
                                    role
                                )
                            }
                        } else {
                            assignRoleState.coroutineScope.launch {
                                showRemoveRoleDialog(
                                    assignRoleState,
                                    currentState,
                                    role
                                )
                            }
                        }
                    } else {
                        // Any role other than None is saved without confirmation.
                        assignRoleState.viewModel.updateUserRole(role)
                    }
                }
            }
        }
        // Only Loading shows the indicator; other non-success states render just the title and
        // divider.
        if (value is AsyncState.Loading) {
            LoadingIndicator()
        }
    }
    // True only while a success state reports processing; every other state falls back to false.
    val updatingRole = state.value.map { it.processing }.valueOr(false) as Boolean
    if (updatingRole) {
        showLoadingDialog(stringResource(R.string.exp_assign_update_accounts_updating_title))
    }
}
