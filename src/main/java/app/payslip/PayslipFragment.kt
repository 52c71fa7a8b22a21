/*
 * Fragment whose whole view is a ComposeView built on the fragment's context. That view's only
 * content is PayScreenFooterLambdas.footerLambda, and no layout is inflated.
 */
package app.payslip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class PayslipsFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent(PayScreenFooterLambdas.footerLambda)
        }
    }
}
