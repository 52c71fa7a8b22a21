package app.expense.editclaim

import app.expense.ExpenseValidationErrorType
import app.expense.ResourceId
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

/** Sets the expense account of a line item and drops the account validation errors of that item; failures are reported. */
internal suspend fun setExpenseAccount(
    viewModel: EditExpenseClaimViewModel,
    accountId: String?,
    itemId: ResourceId,
    state: EditExpenseClaimViewState
) {
    // Any failure is logged under Expenses and leaves the UI state unchanged.
    try {
        val expenseAccount = viewModel.trackingRepository.invoke(accountId!!)
        // An account with its own default tax rate replaces the item's rate; otherwise the item's
        // own rate is kept.
        val updatedClaim = viewModel.updateLineItem(state.expenseClaim, itemId) {
            copy(
                expenseAccount = expenseAccount,
                taxRate = expenseAccount.defaultTaxRate ?: taxRate
            )
        }
        val remainingErrors = state.validationErrors.filter {
            it.lineItemId != itemId.id ||
                (it.errorType != ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT &&
                    it.errorType != ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID)
        }
        // Claim and errors are written in one update so the screen never shows the new account
        // with stale errors.
        viewModel.updateViewState {
            state.copy(
                expenseClaim = updatedClaim,
                validationErrors = remainingErrors
            )
        }
    } catch (e: Throwable) {
        ErrorLogger.recordError(e, AppSection.Expenses)
    }
}
