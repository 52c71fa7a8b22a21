package app.payslip

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the app's fragments (payslips, timesheets, approvals, the leave list...): their view
 * models come from the hosting activity's factory, which builds them through the app's component.
 */
abstract class BaseFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
