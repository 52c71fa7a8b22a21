/*
 * Holds what the mileage-claim edit screen shows: the claim, permissions, loading state,
 * validation errors, lock dates, an optional summary error type and an initial hash. As a data
 * class, equality covers all seven fields, initialHash included.
 */
package expenses.mileage.edit

import app.expense.ClaimErrorType
import app.expense.EditMileageClaimPermissions
import app.expense.ExpenseValidationError
import app.expense.LockDates
import app.expense.MileageClaim
import ui.EditClaimState

data class EditMileageClaimViewState(
    val mileageClaim: MileageClaim,
    val permissions: EditMileageClaimPermissions,
    val actionLoadingState: EditClaimState,
    val validationErrors: List<ExpenseValidationError>,
    val lockDates: LockDates,
    val errorSummaryErrorType: ClaimErrorType?,
    val initialHash: Any
)

/** The name the given state updates use for the view state. */
internal typealias EditMileageState = EditMileageClaimViewState
