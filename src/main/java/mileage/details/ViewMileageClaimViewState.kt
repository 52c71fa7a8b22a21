/*
 * Immutable snapshot of a loaded mileage claim screen; of its fields, MileageDetailsScreenState
 * reads only mileageClaim, to get the claim's document.
 */
package mileage.details

import app.action.ActionType
import app.expense.ExpenseValidationError
import app.expense.LockDates
import app.expense.MileageClaim
import app.permissions.ClaimPermissions

internal data class ViewMileageClaimViewState(
    val mileageClaim: MileageClaim,
    val permissions: ClaimPermissions,
    val loadingPdf: Boolean,
    val actionInProgress: ActionType?,
    val validationErrors: List<ExpenseValidationError>,
    val lockDates: LockDates
)
