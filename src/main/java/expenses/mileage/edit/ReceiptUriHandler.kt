package expenses.mileage.edit

import app.expenses.core.ReceiptFiles
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

/**
 * Attaches the receipt from the given file URI and loads it as the document.
 */
internal class ReceiptUriHandler(
    private val documentViewModel: DocumentViewModel,
    private val viewModel: EditMileageClaimViewModel
) : (String) -> Unit {
    override fun invoke(fileUri: String) {
        val attachment = ReceiptFiles.createAttachment(fileUri)
        // The claim state takes the attachment before the document view model loads it, so both
        // refer to the same attachment.
        viewModel.updateViewState(SetReceiptState(attachment))
        documentViewModel.setDocument(attachment)
        documentViewModel.loadDocument()
    }
}
