/*
 * Works out which bank accounts a submitter may use for non-reimbursable expenses, and whether
 * that option is on. The submitter's account ids come from the current config user or from the
 * submitter list. Only active profile accounts among those ids are kept.
 */
package expenses.domain

import app.expense.AccountStatus
import app.expense.NonReimbursableSettings
import expenses.claims2.SubmitterRepository
import expenses.repository.ExpenseConfigSource
import expenses.repository.SettingsSource
import expenses.repository.UserProfileSource

internal class GetNonReimbursableSettings(
    private val claimSource: ExpenseConfigSource,
    private val claimRepository: SubmitterRepository,
    private val settingsRepository: SettingsSource,
    private val accountSource: UserProfileSource,
) {

    suspend operator fun invoke(currencyCode: String): NonReimbursableSettings {
        val user = claimSource.fetchExpenseConfig()
        val global = settingsRepository.fetchSettings().isNonReimbursableExpensesEnabled
        // A match on the current user skips the submitter lookup, and an id found in neither place
        // yields null ids.
        val userIds = if (user.id == currencyCode) user.bankAccountIds else {
            claimRepository.getSubmitters(null).firstOrNull { it.id == currencyCode }?.bankAccountIds

        }
        val list = accountSource.fetchUserAvatar().filter { account ->
            account.status == AccountStatus.ACTIVE && (userIds ?: emptyList()).contains(account.id)
        }

        // Enabled needs both the global setting and at least one kept account, so a true setting
        // with no accounts still gives false.
        return NonReimbursableSettings(bankAccounts = list, enabled = global && list.isNotEmpty())
    }

}
