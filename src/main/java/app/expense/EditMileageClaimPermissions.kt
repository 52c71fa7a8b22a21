/*
 * Claim action permissions with the billable option available for mileage claims.
 */
package app.expense

import app.permissions.ClaimPermissions

data class EditMileageClaimPermissions(
	val actionPermissions: ClaimPermissions,
	val billableTypeAvailable: BillableType
)
