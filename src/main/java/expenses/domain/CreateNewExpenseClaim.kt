/*
 * Assembles a fresh normal expense claim from three lookups: the expense config supplies the
 * spender, fetchUserName supplies the currency code, and the non-reimbursable settings for the
 * config id choose the claim type. The claim starts in LockedStatus with tax included, no label or
 * document, and a single item whose tracking categories are converted from an empty list.
 */
package expenses.domain

import app.expense.ClaimCurrency
import app.expense.ExpenseClaim
import app.expense.ExpenseClaimItem
import app.expense.ExpenseStatus
import app.expense.ExpenseType2
import app.expense.User
import expenses.repository.ExpenseConfigSource
import expenses.repository.UserProfileSource

internal class CreateNewExpenseClaim(
    private val claimSource: ExpenseConfigSource,
    private val currencySource: UserProfileSource,
    private val claimStore: GetNonReimbursableSettings,
    private val claimItemSource: ConvertTrackingItemsToValues,
) {
    suspend fun execute(): ExpenseClaim.NormalExpenseClaim {
        val expenseConfig = claimSource.fetchExpenseConfig()
        // A null value stops creation with IllegalStateException; otherwise the same code fills
        // both the base and the claim currency.
        val claimCurrency = checkNotNull(currencySource.fetchUserName()) { "Currency is null!" }
        val settings = claimStore.invoke(expenseConfig.id)

        val type = if (settings.enabled) {
            // A bank account is preset only when exactly one exists, so zero or two accounts give
            // NonReimbursable(null).
            val bankAccount = if (settings.bankAccounts.size == 1) settings.bankAccounts.first() else null
            ExpenseType2.NonReimbursable(bankAccount)
        } else {
            ExpenseType2.Reimbursable(null)
        }

        return ExpenseClaim.NormalExpenseClaim(
            spentBy = User(
                id = expenseConfig.id,
                displayName = expenseConfig.displayName,
                avatar = expenseConfig.avatar,
                bankAccountIds = expenseConfig.bankAccountIds,
            ),
            type = type,
            currency = ClaimCurrency(
                baseCurrencyCode = claimCurrency,
                currencyCode = claimCurrency,
            ),
            items = listOf(
                ExpenseClaimItem(trackingCategories = claimItemSource.execute(emptyList())),
            ),
            label = null,
            status = ExpenseStatus.LockedStatus,
            isTaxIncluded = true,
            document = null,
            statusHistory = emptyList(),
        )
    }
}
