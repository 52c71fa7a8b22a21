package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.ExpenseValidationError
import app.expense.ExpenseViewMode
import app.expense.ExpenseStatus
import ui.ClaimAction
import common.setThemedContent

/**
 * Validates the claim, then either saves it or stores the validation errors.
 */
internal class SaveClaimCoroutine(
    private val model: EditMileageClaimViewModel
) : suspend (EditMileageState) -> Unit {
    override suspend fun invoke(state: EditMileageState) {
        // Validate the mileage claim
        var errors: List<ExpenseValidationError>
        // Locked, approved, draft, exported, archived and deleted claims validate in DRAFT mode.
        // Every other status uses FULL.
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
        // An empty error list means the claim is valid, so the save proceeds.
        if (errors.isEmpty()) {
            model.setThemedContent(ProceedWithActionCoroutine(model, ClaimAction.Save, true))
        } else {
            // Replaces the whole error list, so earlier errors do not linger.
            model.updateState(ValidationErrorsUpdate(errors))
        }
    }

    class ValidationErrorsUpdate(private val errors: List<ExpenseValidationError>) : (EditMileageState) -> EditMileageState {
        override fun invoke(state: EditMileageState): EditMileageState =
            state.copy(validationErrors = errors)
    }
}
