/*
 * Turns typed text into a new label with an undefined id, appends it to the view model's loaded
 * labels, and returns it.
 */
package app.gallarix

import app.async.AsyncState
import app.expense.Label
import app.expense.ResourceId
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel

internal class AddNewLabelReference(private val model: LabelPickerViewModel) : (String) -> Label by {
    val label = Label(id = ResourceId.Undefined("0"), name = it)
    with(model) {
        load(false)
        (currentState() as? AsyncState.Success<LabelPickerViewState>)?.run {
            val newLabels = value.labels + label
            val newState =
                value.copy(labels = newLabels)
            model.setState(AsyncState.success(newState))
        }
    }


    label
}
