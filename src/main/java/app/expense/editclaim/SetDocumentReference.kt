package app.expense.editclaim

import app.expense.Document
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Passes the picked document, together with the view model, to SetDocumentCoroutine.
 */
class SetDocumentReference(
    private val viewModel: EditExpenseClaimViewModel
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        ThemeUtils.setThemedContent(viewModel, SetDocumentCoroutine(document, viewModel))
    }
}
