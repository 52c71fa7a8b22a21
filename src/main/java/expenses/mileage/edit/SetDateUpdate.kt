/*
 * State update that sets the claim's purchase date and removes any hard-lock or soft-lock date
 * validation errors, leaving all other errors in place.
 */
package expenses.mileage.edit

import app.expense.ExpenseValidationErrorType
import java.util.Date

internal class SetDateUpdate(private val date: Date) : Function1<EditMileageClaimViewState, EditMileageClaimViewState> {
    override fun invoke(editexpensestate: EditMileageClaimViewState): EditMileageClaimViewState {
        val claim = editexpensestate.mileageClaim.copy(purchaseDate = date)
        // For example, errors [EXPENSE_MUST_BE_AFTER_HARD_LOCK, some other type] become just [that
        // other type].
        val errors = editexpensestate.validationErrors.filter {
            it.errorType != ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK &&
                it.errorType != ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK
        }
        return editexpensestate.copy(mileageClaim = claim, validationErrors = errors)
    }
}
