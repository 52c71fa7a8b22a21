/*
 * Updates the driven distance on the claim, recomputes its total through the model, and clears the
 * missing-distance validation error, all in one state step.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.ExpenseValidationErrorType

internal class SetDistanceValue(
    private val model: EditMileageClaimViewModel,
    private val distance: Double?
) : (EditMileageClaimViewState) -> EditMileageClaimViewState {
     override fun invoke(state: EditMileageClaimViewState): EditMileageClaimViewState {
        val claim = state.mileageClaim.copy(distanceDriven = distance)
        // The total is rounded from the claim that already carries the new distance.
        val updatedClaim = model.withRoundedTotal(claim)
        // Drops only the missing-distance error, even when the new distance is null; other errors
        // stay until the next validation.
        val errors = state.validationErrors.filter {
             it.errorType != ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_VALUE
        }
        return state.copy(
            mileageClaim = updatedClaim,
            validationErrors = errors
        )
    }
}
