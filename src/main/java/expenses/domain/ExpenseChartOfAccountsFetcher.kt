/*
 * Fetches the chart of accounts by delegating to the repository's syncExpenses, passing refresh
 * through and returning its Result unchanged.
 */
package expenses.domain

import app.expense.ExpenseAccount
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpensesDataSource

class ExpenseChartOfAccountsFetcher(
    repository: InitialDataRepository,
) {

    internal val repository: ExpensesDataSource = repository

    suspend fun fetchChartOfAccounts(refresh: Boolean): Result<List<ExpenseAccount>> = repository.syncExpenses(refresh)
}
