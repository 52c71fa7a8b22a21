/*
 * Loads an existing expense claim by ID and publishes either a success view state built from it or
 * an error state. The claim is fetched first, then permissions, tax options for its spender, draft
 * validation and categories. State is replaced only once, after all of these succeed.
 */
package app.expense.editclaim

import app.async.AsyncState
import app.expense.ExpenseClaim
import app.expense.ExpenseViewMode
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import ui.EditClaimState

internal suspend fun EditExpenseClaimViewModel.loadExistingExpenseClaim(
    claimID: String,
    fromCache: Boolean,
    pulledToRefresh: Boolean,
) {
    try {
        // The cast throws if the repository returns another claim type, and the generic handler
        // below turns that into error state.
        val claim =
            contactRepository.execute(claimID, fromCache, skipTranscribing = true, pulledToRefresh)
                as ExpenseClaim.NormalExpenseClaim

        val permissions = accountRepository(claim)
        // One item gives false, while two or more give true.
        val forceMultipleLineItems = claim.items.size > 1
        val taxOptions = taxRepository(claim.spentBy.id)
        val validation = projectRepository.validate(claim, ExpenseViewMode.DRAFT)
        val actionState: EditClaimState = EditClaimState.IdleState
        val categorisedAccounts = categoryRepository.fetch()
        val initialState = claim.hashCode()

        updateState {
            AsyncState.success(
                EditExpenseClaimViewState(
                    claim,
                    forceMultipleLineItems,
                    taxOptions,
                    permissions,
                    actionState,
                    validation,
                    categorisedAccounts,
                    null,
                    initialHash = initialState,
                ),
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of becoming an error state.
        throw e
    } catch (e: Exception) {
        // Other failures are logged under Expenses, then surfaced as error state; nothing is rethrown.
        ErrorLogger.recordError(e, AppSection.Expenses)
        updateState { AsyncState.error(e) }
    }
}
