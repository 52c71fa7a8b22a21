/*
 * Holds the mileage claim editor's state as an AsyncState that starts empty and is saved through
 * ClaimStateSaver. Synchronous edits go through updateViewState, which changes the state only
 * through its map. Async work goes through launchWithState, which reads the loaded state at call
 * time and runs on viewModelScope. Most user actions are handed to small function objects built
 * with this view model, which call back into it. It also works out a claim's rounded total and
 * reduces a list of validation errors to one claim error type.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage

import ui.ClaimAction
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import expenses.mileage.edit.ProceedWithActionCoroutine
import expenses.mileage.edit.ApproveFunction
import expenses.mileage.edit.ResetActionLoadingFunction
import expenses.mileage.edit.ReceiptUriHandler
import app.async.AsyncState
import app.async.map
import base.ClaimStateSaver
import base.StateFlowFactory
import base.StateHolder
import expenses.domain.CreateNewMileageClaim
import expenses.domain.EditClaimAction
import expenses.domain.ExpenseActionDispatcher
import expenses.domain.GetClaimAccount
import expenses.domain.GetMileageClaim
import expenses.domain.GetUpdateExpensesOrganisationRequest
import expenses.domain.GetUserPermissionsForEditMileageClaim
import expenses.domain.ValidateMileageClaim
import expenses.mileage.edit.EditMileageClaimViewState
import app.expense.ClaimErrorType
import app.expense.ExpenseStatus
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.MileageClaim
import androidx.lifecycle.viewModelScope
import app.async.getOrNull
import expenses.mileage.edit.PurchaseDateSetter
import expenses.mileage.edit.SaveFunctionReference
import expenses.mileage.edit.SetDescriptionFunction
import expenses.mileage.edit.SetDistanceValue
import expenses.mileage.edit.SetRateFunction
import expenses.mileage.edit.submit
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.util.Date

internal class EditMileageClaimViewModel(
    internal val claimRepository: CreateNewMileageClaim,
    internal val rateRepository: GetUserPermissionsForEditMileageClaim,
    internal val accountRepository: GetUpdateExpensesOrganisationRequest,
    internal val taxRepository: GetMileageClaim,
    internal val contactRepository: GetClaimAccount,
    internal val vehicleRepository: ValidateMileageClaim,
    internal val currencyRepository: EditClaimAction,
    internal val organisationRepository: ExpenseActionDispatcher
) : StateFlowFactory<AsyncState<EditMileageClaimViewState>>() {

    /**
     * This starts as AsyncState.none(), so launchWithState returns early until a loaded value is
     * set here.
     */
    override val state: StateHolder<AsyncState<EditMileageClaimViewState>> =
        this.stateFlow(
            initialState = AsyncState.none(),
            saver = ClaimStateSaver(),
        )

    fun updateViewState(transform: (EditMileageClaimViewState) -> EditMileageClaimViewState) {
        // The transform is applied through AsyncState.map, so it only ever receives the view state
        // inside; how non-loaded states are treated is left to map.
        updateState { map { transform(it) } }
    }

    /** The given pieces' name for [updateViewState]. */
    fun updateSuccessState(transform: EditMileageClaimViewState.() -> EditMileageClaimViewState) = updateViewState(transform)

    /** Runs [block] on the loaded state (nothing before the claim has loaded). */
    fun launchWithState(block: suspend (EditMileageClaimViewState) -> Unit) {
        // The state is read once here, so [block] works on this snapshot and not on edits made
        // while it runs; if nothing is loaded, the call returns without launching.
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch { block(state) }
    }

    fun onDistanceChanged(distance: Double?) = updateViewState(SetDistanceValue(this, distance))

    fun onRateChanged(rate: Double?) = SetRateFunction(this)(rate)

    fun onDescriptionUpdated(description: String) = SetDescriptionFunction(this)(description)

    fun updateClaimDate(date: Date) = PurchaseDateSetter(this)(date)

    fun save() = SaveFunctionReference(this)()

    /**
     * Submission runs inside launchWithState, so a tap before the claim has loaded is ignored.
     */
    fun submit() = launchWithState { submit(it) }

    /** Runs [action] on the loaded claim (the given page's delete). */
    fun proceedWithAction(action: ClaimAction, isSubmitting: Boolean) =
        launchWithState { ProceedWithActionCoroutine(this, action, isSubmitting)(it) }

    fun approve() = ApproveFunction(this)()

    fun dismissDialog() = ResetActionLoadingFunction(this)()

    fun onDocumentSelected(fileUri: String, documentViewModel: DocumentViewModel) = ReceiptUriHandler(documentViewModel, this)(fileUri)

    /**
     * A missing distance or rate counts as 0.0, giving a total of 0.0. The product is rounded from
     * its decimal string, so a product that prints as 1.005 becomes 1.01 with HALF_UP. Its exact
     * binary value lies slightly below 1.005 and would round to 1.00.
     */
    internal fun withRoundedTotal(mileageClaim: MileageClaim): MileageClaim {
        return mileageClaim.copy(
            total = ((mileageClaim.distanceDriven
                ?: 0.0) * (mileageClaim.rate
                ?: 0.0)).toString().toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP).toDouble()
        )
    }

    /**
     * Draft status is checked first, so a draft yields DECLINED even with no errors. Otherwise the
     * order of the checks sets priority: with both MILEAGE_TOTAL_IS_TOO_BIG and a soft-lock error,
     * TOTAL_IS_TOO_BIG is returned. An empty list on a non-draft claim gives null.
     */
    internal fun getValidationError(
        mileageClaim: MileageClaim,
        errors: List<ExpenseValidationError>,
    ): ClaimErrorType? = errors.let {
        // Keyed by error type, so only which types occur matters, and duplicates of one type
        // collapse into one entry.
        val validationErrorTypes = errors.associateBy { it.errorType }

        when {
            /***** Draft claims are reported as declined.  */
            mileageClaim.status == ExpenseStatus.DraftStatus -> ClaimErrorType.DECLINED
            /**** Otherwise, see if there's an error.  */
            errors.isNotEmpty() -> when {
                /***** Total is too big.  */
                validationErrorTypes.containsKey(ExpenseValidationErrorType.MILEAGE_TOTAL_IS_TOO_BIG) -> ClaimErrorType.TOTAL_IS_TOO_BIG
                /***** Travelled within the soft-locked period.  */
                validationErrorTypes.containsKey(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK) -> ClaimErrorType.TRAVELLED_WITHIN_SOFT_LOCKED_PERIOD
                /***** Travelled within the hard-locked period.  */
                validationErrorTypes.containsKey(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK) -> ClaimErrorType.TRAVELLED_WITHIN_HARD_LOCKED_PERIOD
                /***** The account is now unavailable.  */
                validationErrorTypes.containsKey(ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID) -> ClaimErrorType.ACCOUNT_UNAVAILABLE
                /***** Any other error.  */
                else -> ClaimErrorType.FAILED_TO_PROGRESS_CLAIM
            }
            /**** No error.  */
            else -> null
        }
    }
}
