/*
 * Splits employees into with-access and without-access lists, plus the role-management flag.
 */
package app.expense

data class ExpenseEmployeesGrouped(
  val withAccess: List<ExpenseEmployee>,
  val withoutAccess: List<ExpenseEmployee>,
  val isUserCanManageRoles: Boolean,
)
