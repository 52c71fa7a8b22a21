/*
 * Turns a label pick into a call to ThemeUtils.setThemedContent, passing the view model and a new
 * SetLabelJob built for that label.
 */
package app.expenses.items

import app.expense.Label
import app.expense.editclaim.SetLabelJob
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SetLabelFunction2(private val viewModel: EditExpenseClaimViewModel) : (Label) -> Unit {
            override fun invoke(label: Label) {
                ThemeUtils.setThemedContent(viewModel, SetLabelJob(label, viewModel))
            }
        }
