/*
 * Forwards a picked or cleared (null) label to the view model as an ApplyStatusUpdate state
 * change.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.Label

internal class SetLabelReference2(
    private val receiver: EditMileageClaimViewModel
) : (Label?) -> Unit {
    override fun invoke(label: Label?): Unit =
        receiver.updateViewState(ApplyStatusUpdate(label))
}
