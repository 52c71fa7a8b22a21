/*
 * Pairs an employee list with a flag for whether roles can be managed.
 */
package app.expense

data class ExpenseEmployees(
  val employees: List<ExpenseEmployee>,
  val isUserCanManageRoles: Boolean,
)
