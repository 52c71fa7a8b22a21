/*
 * Builds a state transform that sets who the claim is billed to, leaving the rest of the claim and
 * screen state unchanged.
 */
package expenses.mileage.edit

import app.expense.Billable

internal class SetClaimDetailsState(
    private val billable: Billable
) : (EditMileageState) -> EditMileageState {
    override fun invoke(state: EditMileageState): EditMileageState {
        val updatedClaim = state.mileageClaim.copy(billTo = billable)
        return state.copy(
            mileageClaim = updatedClaim
        )
    }
}
