package app.expense.editclaim

import app.expense.Document
import app.async.getOrNull
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

/**
 * Passes the picked document (null when it was deleted), together with the view model, to
 * SetDocumentCoroutine.
 */
internal class SetDocumentReference(
    private val viewModel: EditExpenseClaimViewModel
) : (Document?) -> Unit {
    override fun invoke(document: Document?) {
        val state = viewModel.currentState.getOrNull() ?: return
        setDocumentCoroutine(document, viewModel, state)
    }
}
