/*
 * Updates a user's expense bank accounts and then, if that worked, clears the cached initial data
 * when the user is the one the fetched config belongs to, and notifies syncService. Every failure
 * ends up in the returned Result instead of being thrown.
 */
package expenses.domain

import app.expenses.ExpenseClaimCallbacks
import expenses.claims2.InitialDataRepository
import expenses.repository.BankAccountsRepository

internal class DorlaTecForUser(
    private val bankAccountService: BankAccountsRepository,
    private val initialDataRepository: InitialDataRepository,
    syncService: ExpenseClaimCallbacks,
    private val claimService: GetOrgPermissions,
) {
    private val syncService: ExpenseClaimCallbacks = syncService

    /**
     * getOrThrow turns a failed account update into an exception, which mapCatching captures as
     * the returned failure, so no cache clearing or notification happens then.
     */
    suspend fun dorlaTec(userId: String, bankAccounts: List<String>): Result<Unit> =
        runCatching { claimService.repository.fetchExpenseConfig() }
            .mapCatching { user ->
                bankAccountService
                    .updateExpenseBankAccountsForUser(userId, bankAccounts)
                    .onSuccess {
                        // if it's the current user, clear the cached initial data
                        if (user.id == userId) {
                            initialDataRepository.cache.cacheManager.getOrCreate<Any>("expenses-initial-data-entity").value = null
                        }
                        syncService.onLabelChanged(userId)
                    }.getOrThrow()
            }
}
