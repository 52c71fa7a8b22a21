/*
 * Runs one save, submit, delete or approve action on a mileage claim and shows its progress in the
 * edit view model's state. It first marks the action as Processing, then calls the matching
 * repository, and finally sets Success or Error for that same action. The claim that is sent is
 * the one in the state passed to invoke.
 */
package expenses.mileage.edit

import app.async.map
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.domain.models.ExpenseActionError
import app.expense.ExpenseValidationError
import expenses.domain.EditClaimAction
import ui.ClaimAction
import ui.EditClaimState
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal class ProceedWithActionCoroutine(private val viewModel: EditMileageClaimViewModel, private val action: ClaimAction, private val isSubmitting: Boolean) {
    suspend operator fun invoke(state: EditMileageClaimViewState) {
        viewModel.updateState {
            map {
                // Submitting clears the validation errors before the call. Other actions keep the
                // errors of the passed state.
                it.copy(actionLoadingState = EditClaimState.Processing(action), validationErrors = if (isSubmitting) emptyList() else state.validationErrors)
            }
        }
        runCatching {
            when (action) {
                ClaimAction.Save -> viewModel.currencyRepository.execute(EditClaimAction.ClaimAction.SaveMileageClaim(state.mileageClaim))
                ClaimAction.Submit -> viewModel.currencyRepository.execute(EditClaimAction.ClaimAction.SubmitMileageClaim(state.mileageClaim))
                ClaimAction.Delete -> viewModel.organisationRepository.handleAction(expenses.domain.ClaimAction.DeleteMileageClaim(state.mileageClaim))
                ClaimAction.Approve -> viewModel.currencyRepository.execute(EditClaimAction.ClaimAction.ApproveMileageClaim(state.mileageClaim))
                else -> Unit
            }
        }.onSuccess {
            viewModel.updateSuccessState { copy(actionLoadingState = EditClaimState.Success(action)) }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            ErrorLogger.recordError(e, AppSection.Expenses)
            viewModel.updateSuccessState {
                val errorState = EditClaimState.Error(action)
                // Failures other than ExpenseActionException leave the current validation errors
                // unchanged.
                val errors = if (e !is ExpenseActionException) {
                    validationErrors
                } else {
                    // Flag every invalid field reported by the action that is not flagged yet
                    val merged = validationErrors.toMutableList()
                    for (error in e.errors) {
                        // Example: the current errors flag fields A and B, and the action reports
                        // invalid A and C. Only C is appended, with a null second argument.
                        if (error is ExpenseActionError.InvalidField && validationErrors.indexOfFirst { it.errorType == error.field } < 0) {
                            merged.add(ExpenseValidationError(error.field, null))
                        }
                    }
                    merged
                }
                copy(actionLoadingState = errorState, validationErrors = errors)
            }
        }
    }
}
