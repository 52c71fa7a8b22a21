package expenses.domain

import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.ExpenseViewMode
import app.expense.MileageClaim
import expense.validation.ExpenseValidator
import expenses.repository.ExpensesDataSource
import expenses.repository.UserProfileSource

/**
 * The mileage claim's checks, as ValidateExpenseClaim's for an expense claim: the date against the
 * lock dates in both modes; in FULL mode also an account among the distance-claim accounts, a
 * distance and a rate above zero.
 */
internal class ValidateMileageClaim(
    private val accountsSource: ExpensesDataSource,
    private val rulesSource: UserProfileSource,
) {
    suspend fun execute(claim: MileageClaim, viewMode: ExpenseViewMode): List<ExpenseValidationError> {
        val list = arrayListOf<ExpenseValidationError>()
        ExpenseValidator.validateDateAgainstLockDates(claim.purchaseDate, rulesSource.fetchUserDetails())
            ?.let { list.add(it) }
        if (viewMode == ExpenseViewMode.DRAFT) return list

        val account = claim.expenseAccount
        if (account == null) {
            list.add(ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT, null))
        } else if (ExpenseValidator.isAccountMissingFrom(account, accountsSource.fetchLocalExpenses())) {
            list.add(ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID, null))
        }
        if ((claim.distanceDriven ?: 0.0) <= 0.0) {
            list.add(ExpenseValidationError(ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_VALUE, null))
        }
        if ((claim.rate ?: 0.0) <= 0.0) {
            list.add(ExpenseValidationError(ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_RATE_VALUE, null))
        }
        return list
    }
}
