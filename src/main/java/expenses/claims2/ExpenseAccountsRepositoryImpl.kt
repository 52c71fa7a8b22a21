/*
 * Reads and updates the expense chart of accounts through a remote API, keeping one cached list
 * under the key "expenses-chart-of-accounts". Reads go through that cache entry, and each
 * successful write sets its value to null so the next read has no stored list. The three interface
 * overrides only delegate to the public methods below, with deleteLocalExpenses sending its ids to
 * the mileage update.
 */
package expenses.claims2

import app.expense.AccountClass
import app.expense.AccountType
import app.expense.ExpenseAccount
import app.expense.ExpenseChartOfAccountsChange
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import cache.getOrDoResult
import com.obvedex.expenses.data.enities.ExpensesChartAccountEntity
import com.obvedex.expenses.data.enities.UpdateExpenseChartOfAccountsRequestEntity
import com.obvedex.expenses.data.enities.UpdateMileageChartOfAccountsRequestEntity
import expenses.repository.ExpensesDataSource

public abstract class ExpenseAccountsRepositoryImpl(
  val remoteSource: ExpensesApi,
  val store: ExpenseCacheStore,
) : ExpensesDataSource {

  override suspend fun syncExpenses(refresh: Boolean): Result<List<ExpenseAccount>> =
    fetchExpenseAccounts(refresh)

  override suspend fun saveExpenses(list: List<ExpenseChartOfAccountsChange>): Result<Unit> =
    updateExpenseAccounts(list)

  override suspend fun deleteLocalExpenses(list: List<String>): Result<Unit> =
    updateMileageAccounts(list)


  suspend fun fetchExpenseAccounts(refresh: Boolean): Result<List<ExpenseAccount>> {
    // Setting the cached value to null before the lookup is how a refresh discards the stored
    // list.
    if (refresh) {
      store.cacheManager.getOrCreate<List<ExpenseAccount>>("expenses-chart-of-accounts")
        .value = null
    }
    return store.cacheManager.getOrCreate<List<ExpenseAccount>>("expenses-chart-of-accounts").getOrDoResult {
      remoteSource.getAccounts().map {
        it.accounts.map {
          ExpenseAccount(
            id = it.id,
            name = it.name,
            code = it.code,
            type = AccountClass.valueOf(it.type.uppercase()),
            classType = AccountType.valueOf(it.classType.uppercase()),
            useInExpense = it.useInExpense,
            useInDistance = it.useInDistance
          )
        }
      }
    }
  }

  suspend fun updateExpenseAccounts(
    list: List<ExpenseChartOfAccountsChange>,
  ): Result<Unit> {
    // Building the request inside runCatching turns any exception from the mapping into a returned
    // failure, and the remote call is then skipped.
    val request = kotlin.runCatching {
      UpdateExpenseChartOfAccountsRequestEntity(list.map {
        ExpensesChartAccountEntity(
          id = it.account.id,
          useInExpense = it.selected
        )
      })
    }.getOrElse { return Result.failure(it) }

    val result = remoteSource.updateChartOfAccounts(request).onSuccess {
      store.cacheManager.getOrCreate<List<ExpenseAccount>>("expenses-chart-of-accounts")
        .value = null
    }
    // This also clears the cache entry when the remote update fails.
    store.cacheManager.getOrCreate<List<ExpenseAccount>>("expenses-chart-of-accounts")
      .value = null
    return result
  }

  suspend fun updateMileageAccounts(
    list: List<String>,
  ): Result<Unit> {
    return remoteSource.updateMileageChartOfAccounts(
      request = UpdateMileageChartOfAccountsRequestEntity(accountIds = list)
    ).onSuccess {
      store.cacheManager.getOrCreate<List<ExpenseAccount>>("expenses-chart-of-accounts")
        .value = null
    }
  }
}
