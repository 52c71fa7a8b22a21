/*
 * Keeps the leave request form as an AsyncState that the saved state handle restores, and changes
 * it only through reducers passed to updateState. Field edits use the reducers from
 * app.leaverequest, and a change of dates also reloads the leave periods. onSubmit validates every
 * field and calls submit only when no error is left, while retry calls submit without validating.
 * submit picks Update, Approve or Submit, marks it pending and sends the request, then clears the
 * pending action and emits the outcome on actions.
 */
package com.obvedex.leaves.ui.request

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.map
import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import app.leave4.UpsertLeaveRequest
import app.leaverequest.LeaveAction
import app.leaverequest.SetDatesState
import app.leaverequest.SetDescriptionState
import app.leaverequest.SetDurationState
import app.leaverequest.SetLeaveTypeState
import app.leaverequest.SetPendingAction
import app.leaverequest.UpdateApproversState
import app.leaverequest.loadLeavePeriods
import app.leaves.domain.CreateLeaveRequest
import app.leaves.domain.GetLeavePeriods
import app.leaves.domain.GetLeaveRequest
import app.leaves.domain.UpdateLeaveRequest
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import state.StateFlowFactory
import state.StateHolder
import app.leaverequest.loadLeaveRequest as loadLeaveRequestInto

/**
 * The request form: a new request (no leave id) or an edit of a saved one; the form state survives
 * in the saved state handle, and each finished submit is reported through [actions].
 */
class LeaveRequestViewModel(
    private val createLeaveRequest: CreateLeaveRequest,
    private val updateLeaveRequest: UpdateLeaveRequest,
    val entitlementsSource: GetLeaveRequest,
    val employeesSource: GetLeavePeriods,
    savedStateHandle: SavedStateHandle,
) : StateFlowFactory<AsyncState<LeaveRequestViewState>>() {

    override val stateFlow: StateHolder<AsyncState<LeaveRequestViewState>> =
        createStateHolder(AsyncState.none(), bindToSavedStateHandle(savedStateHandle))

    val validator = LeaveRequestValidator

    /**
     * With no replay and one buffer slot, emit returns at once even while a collector is still
     * busy with an earlier result. A result emitted while nobody collects is lost.
     */
    private val actionResults = MutableSharedFlow<ActionResult>(extraBufferCapacity = 1)
    val actions: Flow<ActionResult> = actionResults

    /** Revalidates [field] only: its error is replaced, and the banner shows while any field has one. */
    fun validateField(state: LeaveRequestViewState, field: LeaveRequestValidator.LeaveField): LeaveRequestViewState {
        // Worked case: the errors are {dates, banner} and the dates now pass. Dates and banner are
        // both removed, the map is then empty, so no banner is put back. Had the description still
        // failed, the banner would return.
        val errorList = state.errorList.toMutableMap()
        // The whole request is validated, but only the entry for field is taken, so other fields
        // keep their earlier errors.
        val error = validator.validateFields(state.toRequest())[field]
        if (error != null) errorList[field] = error else errorList.remove(field)
        errorList.remove(LeaveRequestValidator.LeaveField.ErrorBanner)
        if (errorList.isNotEmpty()) {
            errorList[LeaveRequestValidator.LeaveField.ErrorBanner] = LeaveRequestValidator.FieldError.BannerError
        }
        return state.copy(errorList = errorList)
    }

    suspend fun loadLeaveRequest(leaveId: String) = loadLeaveRequestInto(this, leaveId)

    fun onLeaveTypesChange(leaveType: LeaveEntitlementType) = updateState(SetLeaveTypeState(this, leaveType))

    fun onApproversChange(approvers: List<LeaveApprover>) = updateState(UpdateApproversState(approvers, this))

    fun onDescriptionChange(description: String) = updateState(SetDescriptionState(this, description))

    fun onDurationChange(duration: Duration) = updateState(SetDurationState(this, duration))

    /** New dates ask the server for the periods (and their hours) between them. */
    fun onDatesChange(startDate: LocalDate?, endDate: LocalDate?) {
        // A half-chosen range changes nothing.
        if (startDate == null || endDate == null) return
        updateState(SetDatesState(startDate, endDate, this))
        // Read after SetDatesState, so the periods are asked for the new dates. Without a loaded
        // form no request is made.
        val form = currentState().getOrNull() ?: return
        viewModelScope.launch { loadLeavePeriods(this@LeaveRequestViewModel, form) }
    }

    /** Validates every field; only a form without errors is sent. */
    fun onSubmit() {
        updateState { map(ErrorListUpdate(this@LeaveRequestViewModel)) }
        // A state that is not loaded gives null, which is not true, so nothing is sent.
        if (currentState().getOrNull()?.errorList?.isEmpty() == true) submit()
    }

    fun retry() = submit()

    fun submit() {
        val form = currentState().getOrNull() ?: return
        val leaveId = form.leaveId
        // A saved request is always updated, even when the user approves their own. Only a new
        // request can be approved directly.
        val action = when {
            leaveId != null -> LeaveAction.Update
            form.selfApproving -> LeaveAction.Approve
            else -> LeaveAction.Submit
        }
        updateState(SetPendingAction(action))
        viewModelScope.launch {
            // Start date, end date and leave type must be set: checkNotNull throws
            // IllegalStateException for any of them that is null.
            val request = UpsertLeaveRequest(
                description = form.description.orEmpty(),
                startDate = checkNotNull(form.startDate),
                endDate = checkNotNull(form.endDate),
                leaveDuration = form.leaveDuration,
                entitlementTypeId = checkNotNull(form.leaveType).id,
                approvers = form.approvers.map { it.id },
                modifiedLeavePeriods = form.leavePeriods.orEmpty(),
            )
            val result = if (leaveId != null) updateLeaveRequest(leaveId, request) else createLeaveRequest(request)
            result.exceptionOrNull()?.let { ErrorLogger.recordError(it, AppSection.Leave) }
            // The pending action is cleared on success and failure alike, before the screen hears
            // of the outcome.
            updateState { map { it.copy(actionInProgress = null) } }
            actionResults.emit(ActionResult.Completed(action, result.isSuccess))
        }
    }
}
