package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.obvedex.profile.compose.PDFKey
import dev.zalvator.core.a
import dev.zalvator.core.navigationHandle
import theme.ThemeWithTypography

class ProfileScreen : Fragment() {
    val navigation by navigationHandle<PDFKey>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext() throws if the fragment is detached; onCreateView runs only while
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeWithTypography {
                    // File and title come from the PDFKey this screen was opened with; dismissing
                    // calls navigation.a().
                    showPdfExportDialog(
                        navigation.key.file,
                        navigation.key.title,
                        onDismissed = { navigation.a() },
                    )
                }
            }
        }
    }
}
