/*
 * Pairs an expense account with whether it is now selected.
 */
package app.expense

data class ExpenseChartOfAccountsChange(
	val account: ExpenseAccount,
	val selected: Boolean
)
