/*
 * Handles a tap on a legal document name by calling showFailedDownloadNotice with the document,
 * pdfRepository, context and view model.
 */
package profile

import android.content.Context
import app.ui.error.ActionDialogState2
import com.obvedex.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.state.LegalDocument

internal class PdfNameClickHandler(
    private val scope: CoroutineScope,
    private val pdfRepository: ActionDialogState2,
    private val context: Context,
    private val viewModel: ProfileViewModel,
) : (LegalDocument) -> Unit {
    override fun invoke(pdfName: LegalDocument) {
        // The call runs in a coroutine in the given scope, so invoke returns at once.
        scope.launch { showFailedDownloadNotice(pdfRepository, context, viewModel, pdfName) }
    }
}
