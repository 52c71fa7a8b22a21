/*
 * Binds one item, so each call marks that item non-billable in the view model, whatever its
 * current billable setting.
 */
package app.expenses.items

import app.expense.Billable
import app.expense.ExpenseClaimItem
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class ItemDefaultStatusAction(private val viewModel: EditExpenseClaimViewModel, private val item: ExpenseClaimItem) : () -> Unit {
            override fun invoke() {
                viewModel.setBillable(item.id, Billable.NonBillable)
            }
        }
