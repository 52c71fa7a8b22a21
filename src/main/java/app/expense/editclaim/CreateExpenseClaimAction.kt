/*
 * Loads a fresh expense claim with its permissions, non-reimbursable settings and lock dates, then
 * publishes either a success state or a logged error state. The fetches run one after another,
 * since permissions and settings both need the fetched claim.
 */
package app.expense.editclaim

import app.async.AsyncState
import ui.EditClaimState
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun EditExpenseClaimViewModel.createNewExpenseClaim() {
    try {
        val expenseClaim = claimRepository.execute()
        val permissions = accountRepository(expenseClaim)
        // Settings are looked up by the id of the claim's spender.
        val nonReimbursableSettings = taxRepository(expenseClaim.spentBy.id)
        val lockDates = categoryRepository.fetch()
        // The state starts idle and single-line, with no validation errors, and initialHash
        // records the loaded claim's hashCode.
        val newState = EditExpenseClaimViewState(
            expenseClaim = expenseClaim,
            multiLineMode = false,
            nonReimbursableSettings = nonReimbursableSettings,
            permissions = permissions,
            actionLoadingState = EditClaimState.IdleState,
            validationErrors = emptyList(),
            lockDates = lockDates,
            errorSummaryErrorType = null,
            initialHash = expenseClaim.hashCode()
        )
        updateState {
            AsyncState.success(newState)
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation is neither logged nor turned into an error state.
        throw cancellation
    } catch (throwable: Exception) {
        ErrorLogger.recordError(throwable, section = AppSection.Expenses)
        updateState {
            AsyncState.error(throwable)
        }
    }
}
