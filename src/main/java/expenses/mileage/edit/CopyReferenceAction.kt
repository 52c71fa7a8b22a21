/*
 * Zero-argument callback that passes the expense account id, or null, to onRalreNorClick.
 */
package expenses.mileage.edit

internal class CopyReferenceAction(private val onCopied: EditMileageClaimScreenCallbacks, private val state: EditMileageClaimViewState) : Function0<Unit> {
    override fun invoke() {
        this.onCopied.onRalreNorClick(state.mileageClaim.expenseAccount?.id)
    }
}
