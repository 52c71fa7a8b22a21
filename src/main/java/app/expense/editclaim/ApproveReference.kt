/*
 * Wraps the edit-claim view model as a no-argument callback that renders approval content for the
 * themed state.
 */
package app.expense.editclaim

import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Runs ApproveExpenseClaim through setThemedContent, on the loaded state.
 */
private class ApproveReference(private val viewModel: EditExpenseClaimViewModel) : Function0<Unit> {
    override operator fun invoke() {
        // The cast throws if setThemedContent supplies anything other than an
        // EditExpenseClaimViewState.
        with(ThemeUtils) { viewModel.setThemedContent { ApproveExpenseClaim(viewModel).invoke(it as EditExpenseClaimViewState) } }
    }
}
