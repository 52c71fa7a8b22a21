package app.gallarix

import com.obvedex.expenses.presentation.ui.pickers.label.GallaRixViewModel

internal class ExpandSearchAction(private val viewModel: GallaRixViewModel) : () -> Unit by {
    /**
     * Retry action for the failure widget: reloads via load(true).
     */
    viewModel.load(true)
}
