/*
 * Runs one claim action against the repositories and records its outcome in the view model's
 * action loading state.
 */
package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction as DomainClaimAction
import expenses.domain.EditClaimAction
import kotlin.coroutines.cancellation.CancellationException
import ui.ClaimAction
import ui.EditClaimState

/**
 * Proceeds with the given action: updates the state, calls the matching
 * domain action, then marks success or error on the claim state.
 */
internal suspend fun proceedWithAction(
    viewModel: EditExpenseClaimViewModel,
    action: ClaimAction,
    retry: Boolean,
    expenseState: EditExpenseClaimViewState
) {
    // The state update runs before any repository call, so the screen shows the pending action
    // even when the call later fails.
    viewModel.updateViewState(ItemStateUpdate(action, retry, expenseState))

    // runCatching turns every thrown error, cancellation included, into a failure result, which is
    // why the failure branch must rethrow cancellation.
    val result = runCatching {
        when (action) {
            ClaimAction.Save -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.SaveExpenseClaim(expenseState.expenseClaim),
            )

            // Delete uses organisationRepository.handleAction with the domain claim action type,
            // while Save, Submit and Approve use userRepository.execute.
            ClaimAction.Delete -> viewModel.organisationRepository.handleAction(
                DomainClaimAction.DeleteExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Submit -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.SubmitExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Approve -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.ApproveExpenseClaim(expenseState.expenseClaim),
            )

            else -> Unit
        }
    }

    // Actions caught by the else branch make no call but still end in Success.
    result.onSuccess {
        viewModel.updateViewState {
            it.copy(actionLoadingState = EditClaimState.Success(action))
        }
    }

    // A cancellation is rethrown; any other error is logged, then stored as ErrorState.
    result.onFailure { error ->
        if (error is CancellationException) throw error
        ErrorLogger.recordError(error, AppSection.Expenses)
        viewModel.updateViewState {
            it.copy(actionLoadingState = EditClaimState.Error(action))
        }
    }
}
