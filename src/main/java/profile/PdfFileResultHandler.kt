/*
 * Opens a received PDF file on the PDF screen. The title comes from which legal document the
 * profile state marks as open.
 */
package profile

import android.content.Context
import com.obvedex.payday.R
import dev.enro.core.NavigationHandle
import dev.enro.core.forward
import com.obvedex.profile.compose.PDFKey
import profile.state.LegalDocument
import profile.state.ProfileViewState
import java.io.File

/**
 * The state is captured when the handler is built, so the title follows the openPdf value at that
 * time, not at the time the file arrives.
 */
internal class PdfFileResultHandler(
    private val state: ProfileViewState,
    private val context: Context,
    private val navigationHandle: NavigationHandle,
) : (File) -> Unit {
    override fun invoke(file: File) {
        navigationHandle.forward(
            PDFKey(
                file,
                when (state.openPdf) {
                    // Only PRIVACY_POLICY gets the privacy notice title. Any other openPdf value
                    // gets the terms of use title.
                    LegalDocument.PRIVACY_POLICY -> context.getString(R.string.x4e_prf_privacy_notice_title)
                    else -> context.getString(R.string.x4e_prf_terms_of_use_title)
                },
            ),
        )
    }
}
