package expenses.domain

import app.expense.ExpenseClaim
import app.expense.ExpenseType2
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import expense.validation.ExpenseValidator
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpensesDataSource
import expenses.repository.UserProfileSource

/**
 * The checks a saved claim must pass to be approved (lock dates, vendor, company bank account,
 * each line's account), keyed by error type: the first error of each type. The lock dates come
 * from the settings repository, the accounts from the accounts repository.
 */
class ValidateExpenseClaimForApprove(accountsRepository: InitialDataRepository, settingsRepository: InitialDataRepository) {
    private val accountsSource: ExpensesDataSource = accountsRepository
    private val lockDatesSource: UserProfileSource = settingsRepository

    suspend fun execute(claim: ExpenseClaim.NormalExpenseClaim): Map<ExpenseValidationErrorType, ExpenseValidationError> {
        val accounts = accountsSource.fetchPendingExpenses()
        val errors = listOfNotNull(
            ExpenseValidator.validateDateAgainstLockDates(claim.purchaseDate, lockDatesSource.fetchUserDetails()),
            ExpenseValidator.validateVendor(claim.type.vendor),
            (claim.type as? ExpenseType2.NonReimbursable)?.let {
                ExpenseValidator.validateBankAccount(it.bankAccount, claim.spentBy.bankAccountIds)
            },
        ) + claim.items.mapNotNull { ExpenseValidator.validateLineItemAccount(it, accounts) }
        val byType = linkedMapOf<ExpenseValidationErrorType, ExpenseValidationError>()
        errors.forEach { byType.putIfAbsent(it.errorType, it) }
        return byType
    }
}
