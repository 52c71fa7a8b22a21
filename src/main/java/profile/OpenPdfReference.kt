package profile

import com.obvedex.profile.ProfileViewModel
import profile.state.LegalDocument

/**
 * Exposes updateProfile, which opens the document, as a (LegalDocument) -> Unit callback bound to
 * this view model.
 */
internal class OpenPdfReference(private val viewModel: ProfileViewModel) : (LegalDocument) -> Unit {
    override fun invoke(pdfName: LegalDocument) {
        viewModel.updateProfile(pdfName)
    }
}
