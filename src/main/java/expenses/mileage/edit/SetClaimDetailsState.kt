package expenses.mileage.edit

import models.BillableAccount

internal class SetClaimDetailsState(
    private val billable: BillableAccount
) : (EditMileageState) -> EditMileageState {
    /**
     * Replaces only the billing target. Every other claim field stays as it is.
     */
    override fun invoke(state: EditMileageState): EditMileageState {
        val updatedClaim = state.mileageClaim.copy(billTo = billable)
        return state.copy(
            mileageClaim = updatedClaim
        )
    }
}
