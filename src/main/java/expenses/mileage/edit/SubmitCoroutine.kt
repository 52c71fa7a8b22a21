package expenses.mileage.edit

import app.expense.ExpenseViewMode
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import ui.ClaimAction

/**
 * On submit, validate the claim and proceed with the submit action if there are no validation
 * errors, otherwise show the errors
 */
internal suspend fun EditMileageClaimViewModel.submit(editExpenseState: EditMileageClaimViewState) {
    // Validation runs in the FULL view mode.
    val errors = vehicleRepository.execute(
        editExpenseState.mileageClaim,
        viewMode = ExpenseViewMode.FULL
    )
    if (errors.isEmpty()) {
        ProceedWithActionCoroutine(this, ClaimAction.Submit, true)(editExpenseState)
    } else {
        // When there are errors, nothing is submitted, and the returned list replaces every
        // existing validation error.
        updateSuccessState { copy(validationErrors = errors) }
    }
}
