package app.expense

import app.permissions.ClaimPermissions

/**
 * Edit rules for an expense claim, including the billable type it allows.
 */
data class EditExpenseClaimPermissions(
	val actionPermissions: ClaimPermissions,
	val isTaxRateRequired: Boolean,
	val billableTypeAvailable: BillableType
)
