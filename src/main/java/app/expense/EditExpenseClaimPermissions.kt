package app.expense

import app.permissions.ClaimPermissions

/**
 * Edit rules for an expense claim, including the billable type it allows.
 */
data class EditExpenseClaimPermissions(
	val actionPermissions: ClaimPermissions,
	val isTaxRateRequired: Boolean,
	val billableTypeAvailable: BillableType,
	// Items carry no folder of their own in this model (the claim's label is its folder), so the
	// page's per-item folder picker stays hidden.
	val canUseFolders: Boolean = false,
)
