/*
 * On submit, calls navigator.s() first, then runs setSubmitterJob with the chosen submitter inside
 * the view model's setThemedContent block.
 */
package app.expense.editclaim

import app.expense.Submitter
import app.identity2.setThemedContent
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class OnSubmitLambda(
    private val navigator: s5.g0_2,
    private val viewModel: EditExpenseClaimViewModel
) : (Submitter) -> Unit {
    override fun invoke(submitter: Submitter) {
        navigator.s()
        viewModel.setThemedContent {
            setSubmitterJob(viewModel, submitter)
        }
    }
}
