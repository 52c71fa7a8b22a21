/*
 * Immutable screen snapshot: all accounts, the filtered subset, selected ids, and flags for
 * only-selected view, processing and change.
 */
package app.manageaccounts.viewstate

import app.expense.AccountType
import app.expense.ExpenseAccount
import app.expense.ExpenseType

data class ManageExpenseAccountsState(
    val accountUse: ExpenseType,
    val accountClassType: AccountType?,
    val allAccounts: List<ExpenseAccount>,
    val filteredAccounts: List<ExpenseAccount>,
    val selectedAccountIds: List<String>,
    val showOnlySelected: Boolean,
    val processing: Boolean,
    val hasChanged: Boolean
)
