/*
 * Saves a mileage claim only after validation passes. A validation mode is chosen from the claim's
 * status, and the model's vehicleRepository runs the check in that mode. An empty error list hands
 * the state on to ProceedWithActionCoroutine with the Save action. Otherwise the errors are
 * written into the view state and nothing is saved.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.ExpenseValidationError
import app.expense.ExpenseViewMode
import app.expense.ExpenseStatus
import ui.ClaimAction

internal class SaveClaimCoroutine(
    private val model: EditMileageClaimViewModel
) : suspend (EditMileageClaimViewState) -> Unit {
    override suspend fun invoke(state: EditMileageClaimViewState) {
        // Validate the mileage claim
        var errors: List<ExpenseValidationError>
        // Locked, approved, draft, exported, archived and deleted claims are validated in DRAFT
        // mode; any other status uses FULL.
        val mode = when (state.mileageClaim.status) {
            ExpenseStatus.LockedStatus,
            ExpenseStatus.ApprovedStatus,
            ExpenseStatus.DraftStatus,
            ExpenseStatus.ExportedStatus,
            ExpenseStatus.ArchivedStatus,
            ExpenseStatus.DeletedStatus -> ExpenseViewMode.DRAFT
            else -> ExpenseViewMode.FULL
        }
        errors = model.vehicleRepository.execute(state.mileageClaim, mode)
        if (errors.isEmpty()) {
            ProceedWithActionCoroutine(model, ClaimAction.Save, true)(state)
        } else {
            // Replaces the previous error list entirely rather than merging with it.
            model.updateViewState(ValidationErrorsUpdate(errors))
        }
    }

    class ValidationErrorsUpdate(private val errors: List<ExpenseValidationError>) : (EditMileageClaimViewState) -> EditMileageClaimViewState {
        override fun invoke(state: EditMileageClaimViewState): EditMileageClaimViewState =
            state.copy(validationErrors = errors)
    }
}
