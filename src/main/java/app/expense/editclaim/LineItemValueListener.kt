/*
 * Tax-rate listener bound to one line item. Each picked TaxRate goes, together with that item, to
 * the view model's setTaxRate.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import app.expense.TaxRate
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class LineItemValueListener(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : (TaxRate) -> Unit {
    override fun invoke(taxRate: TaxRate) {
        viewModel.setTaxRate(lineItem, taxRate)
    }
}
