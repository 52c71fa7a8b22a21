/*
 * Fetches the current claim from the model's repository, attaches the document, and submits the
 * result as a transcribe edit through the model's config.
 */
package app.capture

import app.expense.Document
import app.expense.ExpenseClaim
import com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel
import expenses.domain.EditClaimAction

class TranscribeSubmitContinuation(
    private val model: TranscribeReceiptViewModel,
    private val document: Document
) {

    suspend operator fun invoke() {
        // The claim must be a normal expense claim; any other kind makes this cast throw.
        val claim = model.repository.execute() as ExpenseClaim.NormalExpenseClaim
        val updatedClaim = claim.copy(document = document)
        model.config.execute(EditClaimAction.ClaimAction.TranscribeExpenseClaim(updatedClaim))
    }
}
