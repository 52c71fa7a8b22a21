package app.leave.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the leave list fragment: its view models come from the hosting activity's factory, which
 * builds them through the app's component.
 */
abstract class BaseLeaveFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
