/*
 * Builds the starting edit state for a new mileage claim by fetching the claim, then its rates and
 * lock dates, and publishing success, or logging and publishing an error.
 */
package expenses.mileage.edit

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import ui.EditClaimState

internal suspend fun EditMileageClaimViewModel.createNewMileageClaim() {
    try {
        val mileageClaim = claimRepository.execute()
        val rates = rateRepository.invoke(mileageClaim)
        val lockDates = accountRepository.fetch()
        val viewState = EditMileageClaimViewState(
            mileageClaim = mileageClaim,
            permissions = rates,
            actionLoadingState = EditClaimState.IdleState,
            validationErrors = emptyList(),
            lockDates = lockDates,
            errorSummaryErrorType = null,
            initialHash = mileageClaim.hashCode()
        )
        updateState { AsyncState.success(viewState) }
    } catch (e: Exception) {
        ErrorLogger.recordError(e, AppSection.Expenses)
        updateState { AsyncState.error(e) }
    }
}
