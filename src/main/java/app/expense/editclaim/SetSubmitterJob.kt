/*
 * Switches a claim's spender to a new submitter. It builds a User from the submitter, loads
 * permissions for the updated claim and settings for the submitter id, and writes all three into
 * one state copy. It then picks a reimbursable mode from the settings.
 */
package app.expense.editclaim

import app.expense.Avatar
import app.expense.AvatarShape
import app.expense.EditExpenseUiState
import app.expense.Submitter
import app.expense.User
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Replaces the claim submitter, refreshes permissions/non-reimbursable settings, and syncs reimbursable flag.
 * Failures are ignored.
 */
suspend fun setSubmitter(
    viewModel: EditExpenseClaimViewModel,
    newSubmitter: Submitter,
    state: EditExpenseUiState
) {
    val currentSubmitterId = state.expenseClaim.spentBy.id
    // Choosing the current submitter again does nothing and skips both repository calls.
    if (currentSubmitterId != newSubmitter.id) {
        // Cancellation is rethrown from onFailure so the coroutine still stops.
        runCatching {
            val spentBy = User(
                id = newSubmitter.id,
                firstName = newSubmitter.displayName,
                avatar = Avatar("", 0, 0, AvatarShape.Circle),
                validBankAccountIds = newSubmitter.bankAccountIds
            )
            val updatedClaim = state.expenseClaim.copy(spentBy = spentBy)
            // Permissions are read from the claim that already carries the new spender.
            val permissions = viewModel.accountRepository.invoke(updatedClaim)
            val settings = viewModel.taxRepository.invoke(newSubmitter.id)
            viewModel.updateState {
                state.copy(
                    expenseClaim = updatedClaim,
                    nonReimbursableSettings = settings,
                    permissions = permissions
                )
            }
            // The switch runs only after the state update. Disabled settings lead to
            // SwitchToReimbursable and enabled ones to SwitchToNonReimbursable.
            if (!settings.enabled) {
                ThemeUtils.setThemedContent(viewModel, SwitchToReimbursable(viewModel))
            } else if (settings.enabled) {
                ThemeUtils.setThemedContent(viewModel, SwitchToNonReimbursable(viewModel))
            }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
