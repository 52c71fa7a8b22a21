/*
 * Function object that returns the employee held by an assign-role view state.
 */
package app.expense.role

import app.expense.ExpenseEmployee

object RoleStateAGetterAlt : (AssignRoleViewState) -> ExpenseEmployee {

    override fun invoke(p1: AssignRoleViewState): ExpenseEmployee {
        return p1.employee
    }

}
