/*
 * Shows an error dialog with empty content whose action retries the given role update. When the
 * NewRelic agent is running, its current session id is passed as the dismiss text; otherwise the
 * dismiss text is null. Only the action result calls updateUserRole again.
 */
package app.expense.role

import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import app.expense.UserRole
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleState
import com.obvedex.payday.R

suspend fun showErrorMessageDialog(
    state: AssignRoleState,
    role: UserRole
) {
    val dialogState = state.actionDialogState
    val context = state.context
    val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    val result = dialogState.show(
        title = context.getString(R.string.exp_assign_role_error_title),
        content = ActionDialogContent.Empty,
        actionLabel = context.getString(R.string.exp_assign_role_error_try_again),
        actionText = context.getString(R.string.exp_assign_role_error_dismiss),
        dismissText = sessionId
    )

    if (result == DialogResult.ActionPerformed) {
        state.viewModel.updateUserRole(role)
    }
}
