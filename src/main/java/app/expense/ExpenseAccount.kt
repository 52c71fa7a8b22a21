/*
 * Expense account with id, name, code and expense/distance usage flags.
 */
package app.expense

data class ExpenseAccount(
	val id: String,
	val name: String,
	val code: String,
	val type: AccountClass,
	val classType: AccountType,
	val useInExpense: Boolean,
	val useInDistance: Boolean
)
