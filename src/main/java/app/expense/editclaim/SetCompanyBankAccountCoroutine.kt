/*
 * Fetches a company bank account by id, attaches it to a non-reimbursable claim, and publishes the
 * result as new view state. For any other claim type it does nothing.
 */
package app.expense.editclaim

import app.expense.ExpenseType2
import app.expense.ExpenseValidationErrorType
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

@Suppress("ComplexMethod", "LongMethod", "TooGenericExceptionCaught")
internal suspend fun setCompanyBankAccountCoroutine(
    viewModel: EditExpenseClaimViewModel,
    bankAccountId: String,
    state: EditExpenseClaimViewState
) {
    val expenseClaim = state.expenseClaim
    when (val type = expenseClaim.type) {
        is ExpenseType2.NonReimbursable -> {
            try {
                val bankAccount = viewModel.currencyRepository.getBankAccount(bankAccountId)
                // The new state drops both bank-account validation errors, missing and not
                // available, because an account is now set; all other errors are kept.
                val newState = state.copy(
                    expenseClaim = expenseClaim.copy(type = type.copy(bankAccount = bankAccount)),
                    validationErrors = state.validationErrors.filterNot {
                        it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_BANK_ACCOUNT ||
                            it.errorType == ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE
                    }
                )
                viewModel.updateViewState { newState }
            } catch (ex: Throwable) {
                // If the lookup throws, the view state is left unchanged; any throwable is only
                // logged under the Expenses section and is not rethrown.
                ErrorLogger.recordError(ex, AppSection.Expenses)
            }
        }
        else -> {}
    }
}
