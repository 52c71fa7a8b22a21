/*
 * Hosts Compose UI inside a fragment. Each onCreateView call builds a new ComposeView on the
 * fragment's context and sets ComposableSingletons.lambda as its content.
 */
package expenses.claims

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.payslip.BaseFragment

internal class ComposeHostFragment() : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent(ComposableSingletons.lambda)
    }
}
