package expenses.repository

import app.expense.ClaimAccount
import com.obvedex.expenses.domain.exceptions.NetworkException

/**
 * Every member declares NetworkException; most also report failure through Result, while
 * fetchExpenseSummary may return null.
 */
internal interface ExpensesDataSource {
    @Throws(NetworkException::class)
    suspend fun fetchExpenseSummary(key: String): ClaimAccount?

    @Throws(NetworkException::class)
    suspend fun syncExpenses(waitForData: Boolean): Result<Unit>

    @Throws(NetworkException::class)
    suspend fun fetchPendingExpenses(): Result<List<*>>

    @Throws(NetworkException::class)
    suspend fun fetchLocalExpenses(): Result<List<*>>

    @Throws(NetworkException::class)
    suspend fun saveExpenses(expense: List<*>): Result<Unit>

    @Throws(NetworkException::class)
    suspend fun deleteLocalExpenses(expense: List<*>): Result<Unit>
}
