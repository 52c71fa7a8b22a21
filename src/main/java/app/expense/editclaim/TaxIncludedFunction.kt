/*
 * Callable that passes the view model and a SetTaxIncludedState built from the new flag to
 * ThemeUtils.setThemedContent.
 */
package app.expense.editclaim

import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class TaxIncludedFunction(
    private val viewModel: EditExpenseClaimViewModel
) {

    operator fun invoke(value: Boolean) {
        ThemeUtils.setThemedContent(viewModel, SetTaxIncludedState(value, viewModel))
    }

}
