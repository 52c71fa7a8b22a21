/*
 * Update function that copies a YourClaimsState with the given label, which may be null.
 * Restricted access and claim permissions are carried over from the input.
 */
package expenses.claims

import app.expense.ClaimCreationPermissions
import app.expense.Label

class SelectedLabelUpdate(private val selectedLabel: Label?) : Function1<YourClaimsState, YourClaimsState> {
    override fun invoke(it: YourClaimsState): YourClaimsState {
        val claimCreationPermissions: ClaimCreationPermissions = it.claimCreationPermissions
        return YourClaimsState(selectedLabel, it.restrictedAccess, claimCreationPermissions)
    }
}
