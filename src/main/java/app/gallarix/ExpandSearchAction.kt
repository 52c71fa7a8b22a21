/*
 * Asks the label view model to load with the flag set to true.
 */
package app.gallarix

import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel

internal class ExpandSearchAction(private val viewModel: LabelPickerViewModel) : () -> Unit by {
    viewModel.load(true)
}
