/*
 * Immutable claims screen state made of the selected label, a restriction flag and permissions.
 */
package expenses.claims

import app.expense.ClaimCreationPermissions
import app.expense.Label

data class YourClaimsState(
    val selectedLabel: Label?,
    val restrictedAccess: Boolean,
    val claimCreationPermissions: ClaimCreationPermissions
)
