/*
 * Suspending step that looks up an account by id and puts it on the mileage claim. It also clears
 * the missing-account and invalid-account validation errors, then publishes the result as a
 * success state.
 */
package expenses.mileage.edit

import app.async.AsyncState
import app.expense.ExpenseValidationErrorType
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun EditMileageClaimViewModel.setExpenseAccount(
    state: EditMileageClaimViewState,
    id: String
) {
    // Any Throwable from the lookup or the update is caught and logged under the Expenses section.
    try {
        val account = contactRepository(id)
        val claim = state.mileageClaim.copy(expenseAccount = account)
        val errors = state.validationErrors.filter {
            it.errorType != ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT &&
                it.errorType != ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID
        }
        val newState = state.copy(
            mileageClaim = claim,
            validationErrors = errors
        )
        // The new state is built from the state passed in, not from whatever the view model holds
        // when the lookup returns.
        updateState { AsyncState.success(newState) }
    } catch (t: Throwable) {
        ErrorLogger.recordError(t, AppSection.Expenses)
    }
}
