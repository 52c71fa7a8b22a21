/*
 * Approves the mileage claim only when vehicleRepository's full-mode check returns no errors;
 * otherwise it keeps the screen in its success state and stores those errors for display.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.ExpenseViewMode
import ui.ClaimAction

internal suspend fun EditMileageClaimViewModel.approve(state: EditMileageClaimViewState) {
    val validationErrors = vehicleRepository.execute(state.mileageClaim, ExpenseViewMode.FULL)
    if (validationErrors.isEmpty()) {
        ProceedWithActionCoroutine(this, ClaimAction.Approve, true)(state)
    } else {
        updateSuccessState { copy(validationErrors = validationErrors) }
    }
}
