package expenses.mileage.edit

import app.expense.ExpenseViewMode
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import ui.ClaimAction

/**
 * On submit, validate the claim and proceed with the submit action if there are no validation
 * errors, otherwise show the errors
 */
private suspend fun EditMileageClaimViewModel.submit(editExpenseState: EditMileageState) {
    // Validation runs in the FULL view mode.
    val errors = vehicleRepository.execute(
        editExpenseState.mileageClaim,
        viewMode = ExpenseViewMode.FULL
    )
    if (errors.isEmpty()) {
        ThemeUtils.setThemedContent(this, ProceedWithActionCoroutine(this, ClaimAction.Submit, true))
    } else {
        // When there are errors, nothing is submitted, and the returned list replaces every
        // existing validation error.
        updateSuccessState { copy(validationErrors = errors) }
    }
}
