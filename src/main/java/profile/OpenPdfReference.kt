package profile

import com.obvedex.profile.PDFName
import com.obvedex.profile.ProfileViewModel

/**
 * Exposes openPDF as a (PDFName) -> Unit callback bound to this view model.
 */
internal class OpenPdfReference(private val viewModel: ProfileViewModel) : (PDFName) -> Unit {
    override fun invoke(pdfName: PDFName) {
        viewModel.openPDF(pdfName)
    }
}
