/*
 * Binds one item's id, so a picked tax rate targets only that item; each pick passes the view
 * model and a new SetTaxRateState to ThemeUtils.setThemedContent.
 */
package app.expenses.items

import app.expense.ExpenseClaimItem
import app.expense.TaxRate
import app.expense.editclaim.SetTaxRateState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class UpdateItemFieldLambda(private val viewModel: EditExpenseClaimViewModel, private val item: ExpenseClaimItem) : (TaxRate) -> Unit {
        override fun invoke(value: TaxRate) {
            ThemeUtils.setThemedContent(viewModel, SetTaxRateState(viewModel, item.id, value))
        }
    }
