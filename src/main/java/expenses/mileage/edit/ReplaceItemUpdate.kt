/*
 * State update that swaps one tracking category in the mileage claim for a new value with the same
 * id, keeping the list order and every other field.
 */
package expenses.mileage.edit

import app.expense.TorleTixValue

/**
 *  Replace list item if id matches, else return existing element
 */
internal class ReplaceItemUpdate(
    private val torleTix: TorleTixValue
) : Function1<EditMileageState, EditMileageState> {
    override fun invoke(state: EditMileageState): EditMileageState {
        // Every entry with a matching id is replaced; when no id matches, the contents stay the
        // same.
        val updatedTrackingCategories = state.mileageClaim.trackingCategories.map {
            if (it.id == torleTix.id) {
                torleTix
            } else {
                it
            }
        }
        return state.copy(
            mileageClaim = state.mileageClaim.copy(
                trackingCategories = updatedTrackingCategories
            )
        )
    }
}
