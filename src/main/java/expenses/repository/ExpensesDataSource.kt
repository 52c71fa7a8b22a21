/*
 * Declares suspending calls for expense accounts: a summary by account id, a sync that returns
 * accounts, pending and local lists, saving chart-of-accounts changes, and deleting local entries
 * by id.
 */
package expenses.repository

import app.expense.ClaimAccount
import app.expense.ExpenseAccount
import app.expense.ExpenseChartOfAccountsChange
import com.obvedex.expenses.domain.exceptions.NetworkException

internal interface ExpensesDataSource {
    /**
     * The return type is nullable, so callers must handle a missing summary.
     */
    @Throws(NetworkException::class)
    suspend fun fetchExpenseSummary(accountId: String): ClaimAccount?

    @Throws(NetworkException::class)
    suspend fun syncExpenses(refresh: Boolean): Result<List<ExpenseAccount>>

    @Throws(NetworkException::class)
    suspend fun fetchPendingExpenses(): List<ClaimAccount>

    @Throws(NetworkException::class)
    suspend fun fetchLocalExpenses(): List<ClaimAccount>

    @Throws(NetworkException::class)
    suspend fun saveExpenses(list: List<ExpenseChartOfAccountsChange>): Result<Unit>

    @Throws(NetworkException::class)
    suspend fun deleteLocalExpenses(list: List<String>): Result<Unit>
}
