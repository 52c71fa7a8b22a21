package app.expense.editclaim

import app.expense.ExpenseClaimItem
import app.expense.TorleTixValue
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Bound to one line item; the picked TorleTixValue is applied to that item through
 * SetTorleTixState.
 */
internal class LineItemTaxListener(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : (TorleTixValue) -> Unit {
    override fun invoke(tracking: TorleTixValue) {
        // The item id is read when a value is picked, not when the listener is built.
        viewModel.setTrackingCategory(lineItem, tracking)
    }
}
