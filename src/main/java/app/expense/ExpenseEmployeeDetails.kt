/*
 * Pairs an employee with whether the user may manage roles.
 */
package app.expense

data class ExpenseEmployeeDetails(
  val employee: ExpenseEmployee,
  val isUserCanManageRoles: Boolean
)
