package app.expense.role

import app.ui.error.DialogContent
import app.ui.error.DialogResult
import app.expense.ExpenseEmployee
import com.obvedex.expenses.domain.models.ExpenseEmployeeRole
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleState
import com.obvedex.payday.R

/**
 * Confirmation shown before an expense-only user's role is cleared. Suspends until the dialog
 * returns a result.
 */
suspend fun showDeleteRoleDialog(
    state: AssignRoleState,
    employee: ExpenseEmployee,
    role: ExpenseEmployeeRole
) {
    val dialogState = state.actionDialogState
    val context = state.context
    val result = dialogState.showWithContent(
        title = context.getString(R.string.exp_assign_role_delete_dialog_title),
        body = DialogContent.Text(context.getString(R.string.exp_assign_role_delete_dialog_content, employee.fullName)),
        dismissContent = deleteDialogContent,
        actionTitle = context.getString(R.string.exp_assign_role_remove_dialog_dismiss_title),
        sessionId = null,
    )
    // Only the action button applies the role. Dismissing, or any other result, leaves the
    // employee unchanged.
    if (result == DialogResult.ActionPerformed) {
        state.viewModel.updateUserRole(role)
    }
}
