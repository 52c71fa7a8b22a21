/*
 * Loads one mileage claim by id and publishes either a success state built from it or an error
 * state to the edit view model. The claim is fetched first because the rates, the validation
 * results and the validation error are all derived from it. Any exception thrown by any step is
 * recorded under AppSection.Expenses and replaces the whole state with an error.
 */
package expenses.mileage.edit

import app.async.AsyncState
import app.expense.ExpenseStatus
import app.expense.ExpenseValidationError
import app.expense.ExpenseViewMode
import ui.EditClaimState
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal class LoadExistingMileageClaimCoroutine(private val viewModel: EditMileageClaimViewModel, private val claimId: String, private val fromCache: Boolean, private val withAttachments: Boolean) {
    suspend operator fun invoke() {
        try {
            val mileageClaim = viewModel.taxRepository.execute(claimId, fromCache, withAttachments)
            val mileageRates = viewModel.rateRepository(mileageClaim)
            // Approved and locked claims are validated in DRAFT mode, and every other status in
            // FULL mode.
            val validationResults = viewModel.vehicleRepository.execute(mileageClaim, if (mileageClaim.status == ExpenseStatus.ApprovedStatus || mileageClaim.status == ExpenseStatus.LockedStatus) ExpenseViewMode.DRAFT else ExpenseViewMode.FULL)
            val emptyList = listOf<ExpenseValidationError>()
            val appStateCache2 = viewModel.accountRepository.fetch()
            val appStateCache3 = viewModel.getValidationError(mileageClaim, validationResults)
            // The action validation error list starts empty, and the last argument is the claim's
            // hashCode at load time.
            viewModel.updateState { AsyncState.success(EditMileageClaimViewState(mileageClaim, mileageRates, EditClaimState.IdleState, emptyList, appStateCache2, appStateCache3, mileageClaim.hashCode())) }
        } catch (e: Exception) {
            ErrorLogger.recordError(e, AppSection.Expenses)
            viewModel.updateState { AsyncState.error(e) }
        }
    }
}
