/*
 * Turns a picked file name into a receipt attachment, stores it on the claim and loads it into the
 * document viewer.
 */
package app.expense.editclaim

import app.expenses.core.ReceiptFiles
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class DocumentSelectionHandler(
    private val documentViewModel: DocumentViewModel,
    private val viewModel: EditExpenseClaimViewModel
) :
    Function1<String?, Unit> {
    override operator fun invoke(it: String?) {
        // A null file name does nothing.
        it?.let { fileName ->
            val file = ReceiptFiles.createAttachment(fileName)
            SetDocumentReference(viewModel)(file)
            // The same attachment stored on the claim is set on the viewer before it is loaded.
            documentViewModel.setDocument(file)
            documentViewModel.loadDocument()
        }
    }
}
