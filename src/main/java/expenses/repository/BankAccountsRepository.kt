/*
 * Reads an employee's bank accounts from the remote API and sends the chosen account ids as an
 * update. After a successful update it clears the value cached under the same key that
 * EmployeesRepository reads.
 */
package expenses.repository

import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import com.obvedex.expenses.data.enities.UpdateExpensesBankAccountsRequestEntity
import com.obvedex.expenses.domain.models.EmployeeBankAccount

class BankAccountsRepository(
    private val remoteDataSource: ExpensesApi,
    private val cacheDataSource: ExpenseCacheStore,
) {

    suspend fun getEmployeeBankAccounts(employeeId: String): Result<List<EmployeeBankAccount>> =
        remoteDataSource.getEmployeeBankAccounts(employeeId)

    suspend fun updateExpenseBankAccountsForUser(
        employeeId: String,
        bankAccountIds: List<String>,
    ): Result<Unit> {
        val request = UpdateExpensesBankAccountsRequestEntity(bankAccountIds)
        val response = remoteDataSource.updateEmployeeBankAccounts(employeeId, request)
        // On failure the cache is left as it is, and the failed Result is returned unchanged.
        if (response.isSuccess) {
            // The cached employee list is stale after a successful update
            cacheDataSource.cacheManager.getOrCreate<Any>("expenses-employees").value = null
        }
        return response
    }
}
