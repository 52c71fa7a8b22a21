package app.expenses.items

import app.expense.ExpenseClaimItem
import app.expense.TorleTixValue
import app.expense.editclaim.SetTorleTixState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Binds the item id so a picked tracking value updates only this item. Each selection builds a new
 * SetTorleTixState.
 */
internal class UpdateItemValueLambda(private val viewModel: EditExpenseClaimViewModel, private val item: ExpenseClaimItem) : (TorleTixValue) -> Unit {
        override fun invoke(value: TorleTixValue) {
            ThemeUtils.setThemedContent(viewModel, SetTorleTixState(viewModel, item.id, value))
        }
    }
