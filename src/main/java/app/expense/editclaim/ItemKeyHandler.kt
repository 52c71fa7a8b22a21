/*
 * Binds a string key so a chosen Billable value can be passed to setBillable.
 */
package app.expense.editclaim

import app.expense.Billable
import app.expense.fromString
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class ItemKeyHandler(private val viewModel: EditExpenseClaimViewModel, private val key: String) :
    Function1<Billable, Unit> {
    override operator fun invoke(it: Billable) {
        // The key is parsed by fromString on each call, not once at construction.
        viewModel.setBillable(fromString(key), it)
    }
}
