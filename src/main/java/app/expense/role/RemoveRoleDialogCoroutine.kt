/*
 * Asks for confirmation before setting None on an employee who is not expense-only, with the
 * employee's full name in the dialog text. The call suspends until the dialog closes. Only the
 * action result updates the role through the view model; otherwise nothing changes.
 */
package app.expense.role

import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import app.expense.ExpenseEmployee
import app.expense.UserRole
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleState
import com.obvedex.payday.R

suspend fun showRemoveRoleDialog(
    state: AssignRoleState,
    employee: ExpenseEmployee,
    role: UserRole
) {
    val dialogState = state.actionDialogState
    val context = state.context
    val result = dialogState.showWithContent(
        title = context.getString(R.string.exp_assign_role_remove_dialog_title),
        content = ActionDialogContent.Content(context.getString(R.string.exp_assign_role_remove_dialog_content, employee.fullName)),
        actionLabel = AssignRoleDialogs.removeDialogContent,
        actionText = context.getString(R.string.exp_assign_role_remove_dialog_dismiss_title),
        dismissText = null,
    )

    if (result == DialogResult.ActionPerformed) {
        state.viewModel.updateUserRole(role)
    }
}
