/*
 * Builds a state update that copies the state and swaps only the claim's label for the captured
 * one, which may be null.
 */
package expenses.mileage.edit

import app.expense.Label

internal class ApplyStatusUpdate(private val label: Label?) : Function1<EditMileageState, EditMileageState> {
    override fun invoke(editexpensestate: EditMileageState): EditMileageState {
        return editexpensestate.copy(mileageClaim = editexpensestate.mileageClaim.copy(label = label))
    }
}
