package app.payslip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.obvedex.payslips.ui.list.PDFKey
import dev.enro.core.close
import dev.enro.core.navigationHandle

/**
 * Shows the downloaded PDF of [PDFKey] under its title, page by page, with an export action; back
 * closes it.
 */
class OpenPDFFragment : BaseFragment() {
    private val navigation by navigationHandle<PDFKey>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                showExportDialog(file = navigation.key.file, title = navigation.key.title) { navigation.close() }
            }
        }
    }
}
