/*
 * Thin callable wrapper that forwards a submit request to the claim view model, taking no
 * arguments.
 */
package app.expense.editclaim

import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SubmitFunction(
    private val viewModel: EditExpenseClaimViewModel
) {

    operator fun invoke() {
        viewModel.submit()
    }

}
