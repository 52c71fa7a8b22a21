/*
 * Screen state for role assignment: the employee and a processing flag.
 */
package app.expense.role

import app.expense.ExpenseEmployee

data class AssignRoleViewState(
    val employee: ExpenseEmployee,
    val processing: Boolean,
)
