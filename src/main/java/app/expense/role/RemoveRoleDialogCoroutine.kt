package app.expense.role

import app.ui.error.DialogContent
import app.ui.error.DialogResult
import app.expense.ExpenseEmployee
import com.obvedex.expenses.domain.models.ExpenseEmployeeRole
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleState
import com.obvedex.payday.R

/**
 * Same flow as the delete dialog but with remove wording, used for employees who are not
 * expense-only. Suspends until answered.
 */
suspend fun showRemoveRoleDialog(
    state: AssignRoleState,
    employee: ExpenseEmployee,
    role: ExpenseEmployeeRole
) {
    val dialogState = state.actionDialogState
    val context = state.context
    val result = dialogState.showWithContent(
        title = context.getString(R.string.exp_assign_role_remove_dialog_title),
        body = DialogContent.Text(context.getString(R.string.exp_assign_role_remove_dialog_content, employee.fullName)),
        dismissContent = removeDialogContent,
        actionTitle = context.getString(R.string.exp_assign_role_remove_dialog_dismiss_title),
        sessionId = null,
    )

    // The role is updated only on ActionPerformed. Any other result changes nothing.
    if (result == DialogResult.ActionPerformed) {
        state.viewModel.updateUserRole(role)
    }
}
