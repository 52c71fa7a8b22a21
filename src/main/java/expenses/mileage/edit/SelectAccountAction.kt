/*
 * Click handler that passes the id of the claim's spent-by user, read from the state captured at
 * construction, to the submitter-clicked callback.
 */
package expenses.mileage.edit

internal class SelectAccountAction(
    private val callbacks: EditMileageClaimScreenCallbacks,
    private val mileageState: EditMileageState
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onSubmitterClicked(mileageState
            .mileageClaim.spentBy.id)
    }
}
