/*
 * Describes an employee's role, bank-account count and expense-only access.
 */
package app.expense

data class ExpenseEmployee(
  val id: String,
  val fullName: String,
  val role: UserRole,
  val totalBankAccounts: Int,
  val isExpenseOnlyUser: Boolean,
)
