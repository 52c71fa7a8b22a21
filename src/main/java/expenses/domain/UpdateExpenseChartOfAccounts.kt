/*
 * Applies a user's account selection for expenses or mileage, then clears the cached initial data
 * on success so later reads reload it. Expenses sync the account list, collect only the accounts
 * whose useInExpense must change, and save those changes; mileage passes the ids to
 * deleteLocalExpenses. Each path fires its analytics callback only after its own step succeeds.
 */
package expenses.domain

import app.expense.ExpenseChartOfAccountsChange
import app.expense.ExpenseType
import app.expenses.ExpenseClaimCallbacks
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpensesDataSource
import javax.inject.Inject

/**
 * Both InitialDataRepository parameters feed this class: the first is used for the cache, the
 * second through its ExpensesDataSource view.
 */
internal class UpdateExpenseChartOfAccounts @Inject constructor(
    private val initialDataRepository: InitialDataRepository,
    chartOfAccounts: InitialDataRepository,
    analyticsTracker: ExpenseClaimCallbacks,
) {
    private val chartOfAccountsRepository: ExpensesDataSource = chartOfAccounts
    private val analytics: ExpenseClaimCallbacks = analyticsTracker

    suspend fun updateChartOfAccounts(type: ExpenseType, accountIds: List<String>): Result<Unit> =
        when (type) {
            ExpenseType.Expenses -> updateExpenseChartOfAccounts(accountIds)
            ExpenseType.Mileage -> updateMileageChartOfAccounts(accountIds)
        }.onSuccess {
            // Clear the cached initial data so it is loaded again
            initialDataRepository.cache.cacheManager.getOrCreate<Any>("expenses-initial-data-entity").value = null
        }

    private suspend fun updateExpenseChartOfAccounts(accountIds: List<String>): Result<Unit> {
        val result = chartOfAccountsRepository.syncExpenses(false)
        if (result.isFailure) {
            // A sync failure is returned unchanged and nothing is saved.
            return Result.failure(result.exceptionOrNull()!!)
        }

        // Example: with account A in use, account B not in use and accountIds [B], the changes are
        // A to false and B to true; an account already matching its selection adds nothing, and
        // distinct drops repeated equal accounts.
        val chartOfAccountsChanges = result.getOrThrow().distinct().fold(
            initial = ArrayList<ExpenseChartOfAccountsChange>(),
            operation = { acc, account ->
                val selected = accountIds.contains(account.id)
                if (selected && !account.useInExpense) {
                    acc.add(ExpenseChartOfAccountsChange(account, true))
                } else if (!selected && account.useInExpense) {
                    acc.add(ExpenseChartOfAccountsChange(account, false))
                }
                acc
            }
        )

        val saveResult = chartOfAccountsRepository.saveExpenses(chartOfAccountsChanges)
        if (saveResult.isSuccess) {
            // A failed save returns its failure without any analytics call.
            analytics.onCancel()
        }

        return saveResult
    }

    private suspend fun updateMileageChartOfAccounts(accountIds: List<String>): Result<Unit> =
        chartOfAccountsRepository.deleteLocalExpenses(accountIds).onSuccess {
            analytics.onSave()
        }
}
