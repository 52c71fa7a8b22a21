package expenses.mileage.edit

import app.async.map
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.domain.models.ExpenseActionError
import app.expense.ExpenseValidationError
import com.obvedex.expenses.domain.usecases.EditClaimUseCase
import com.obvedex.expenses.domain.usecases.SubmitClaimAction
import com.obvedex.expenses.presentation.ui.edit.ClaimAction
import ui.EditClaimState
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal class ProceedWithActionCoroutine(private val viewModel: EditMileageClaimViewModel, private val action: ClaimAction, private val isSubmitting: Boolean) {
    suspend operator fun invoke(state: EditMileageClaimViewState) {
        // The state is marked as processing before the call. Submitting clears earlier validation
        // errors; other actions keep those from the given state.
        viewModel.updateState {
            map {
                it.copy(editClaimState = EditClaimState.ProcessingState(action), validationErrors = if (isSubmitting) emptyList() else state.validationErrors)
            }
        }
        // runCatching catches every Throwable, so any failure of the call reaches onFailure.
        runCatching {
            when (action) {
                ClaimAction.Save -> viewModel.currencyRepository(EditClaimUseCase.Action.SaveMileageClaim(state.mileageClaim))
                ClaimAction.Submit -> viewModel.organisationRepository(SubmitClaimAction.SubmitMileageClaim(state.mileageClaim))
                ClaimAction.Delete -> viewModel.currencyRepository(EditClaimUseCase.Action.DeleteMileageClaim(state.mileageClaim))
                ClaimAction.Approve -> viewModel.currencyRepository(EditClaimUseCase.Action.ApproveMileageClaim(state.mileageClaim))
                else -> Unit
            }
        }.onSuccess {
            viewModel.updateSuccessState { copy(editClaimState = EditClaimState.SuccessState(action)) }
        }.onFailure { e ->
            ErrorLogger.recordError(e, AppSection.Expenses)
            viewModel.updateSuccessState {
                val errorState = EditClaimState.ErrorState(action)
                // Failures that are not ExpenseActionException leave the validation errors
                // unchanged.
                val errors = if (e !is ExpenseActionException) {
                    validationErrors
                } else {
                    // Flag every invalid field reported by the action that is not flagged yet
                    val merged = validationErrors.toMutableList()
                    for (error in e.errors) {
                        // The check runs against the errors held before the loop, so an invalid
                        // field repeated in e.errors is added once per repeat.
                        if (error is ExpenseActionError.InvalidField && validationErrors.indexOfFirst { it.field == error.field } < 0) {
                            // The field is flagged with a null second value.
                            merged.add(ExpenseValidationError(error.field, null))
                        }
                    }
                    merged
                }
                copy(editClaimState = errorState, validationErrors = errors)
            }
        }
    }
}
