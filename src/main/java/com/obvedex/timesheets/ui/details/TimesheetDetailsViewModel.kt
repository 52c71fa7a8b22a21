/*
 * Holds one timesheet's detail state in a StateStore and sends one-off outcomes through a buffered
 * channel that the screen reads as a flow. loadTimesheet remembers the id, cancels any earlier
 * collection, sets a loading state and then writes each timesheet the getTimesheet flow emits,
 * together with the mapper's result, into state. A failure in that flow is logged and stored as an
 * error. refresh reuses the remembered id. The submit, revert and delete entry points read the
 * current timesheetDetails and pass the timesheet to the matching continuation object, and
 * submitTimesheet turns the submission result into events.
 */
package com.obvedex.timesheets.ui.details

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import app.domain.model.TimesheetSummary
import app.leave4.Approver
import app.timesheets.details.TimesheetDetailsViewState
import com.obvedex.payroll.infrastructure.data.errors.TimesheetSubmissionException
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timesheets.domain.DeleteTimesheet
import timesheets.domain.GetTimesheet
import timesheets.domain.OrganisationRegionCheck
import timesheets.domain.RevertTimesheet
import timesheets.domain.SubmitTimesheet
import timesheets.domain.TimesheetDetailsMapper
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.StateStore

/**
 * One timesheet's details: loads it and follows its changes, and submits, reverts or deletes it.
 * One-off outcomes go through [eventChannel].
 */
class TimesheetDetailsViewModel(
    private val getTimesheet: GetTimesheet,
    private val submit: SubmitTimesheet,
    val revertTimesheet: RevertTimesheet,
    val deleteTimesheet: DeleteTimesheet,
    private val organisationRegionCheck: OrganisationRegionCheck,
    private val mapper: TimesheetDetailsMapper,
) : StateFlowFactory<TimesheetDetailsViewState>() {

    override val state: StateStore<TimesheetDetailsViewState> =
        createState(TimesheetDetailsViewState(), StateConfig())

    /**
     * Buffered so that trySend in submitTimesheet returns at once without suspending; events wait
     * here until the screen collects them.
     */
    internal val eventChannel = Channel<TimesheetDetailsEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, so with two collectors each event
     * reaches just one of them.
     */
    val events: Flow<TimesheetDetailsEvent> = eventChannel.receiveAsFlow()

    /**
     * Null until the first loadTimesheet; refresh reads it.
     */
    private var timesheetId: String? = null
    /**
     * The collection currently writing state; it is kept so a reload can stop it before starting
     * another.
     */
    private var loading: Job? = null

    /** Loads the timesheet and keeps following its changes; a reload replaces the previous one. */
    fun loadTimesheet(timesheetId: String) {
        // Stored first so a later refresh reloads this id, not an earlier one.
        this.timesheetId = timesheetId
        // Without this cancel, emissions for a previously loaded timesheet could keep overwriting
        // the new one's state.
        loading?.cancel()
        // The refreshing flag is left as it is here; refresh sets it before calling, and the error
        // or success branch clears it.
        updateState { it.copy(timesheetDetails = AsyncState.loading()) }
        loading = viewModelScope.launch {
            // The flow may emit many times, and each emission replaces the details; the job runs
            // until it is cancelled or the flow ends.
            getTimesheet(timesheetId)
                .catch { error ->
                    ErrorLogger.recordError(error, AppSection.Timesheets)
                    // After catch the collection ends, so later changes are not followed until the
                    // next load.
                    updateState { it.copy(timesheetDetails = AsyncState.error(error), refreshing = false) }
                }
                .collect { timesheet ->
                    updateState {
                        // validationResult is rebuilt from every emission, so it always matches
                        // the timesheet shown.
                        it.copy(
                            timesheetDetails = AsyncState.success(timesheet),
                            validationResult = AsyncState.success(mapper(timesheet)),
                            refreshing = false,
                        )
                    }
                }
        }
    }

    fun refresh() {
        // Returns without doing anything before the first loadTimesheet.
        val id = timesheetId ?: return
        updateState { it.copy(refreshing = true) }
        loadTimesheet(id)
    }

    /** Submits; with [approvers] null, the screen is first asked to pick them where the organisation needs them. */
    fun submitCurrentTimesheet(approvers: List<Approver>? = null) {
        // The state is read once, when this is called; a success holding a null timesheet submits
        // nothing.
        viewModelScope.launchOnSuccess(currentState().timesheetDetails) { timesheet ->
            if (timesheet != null) SubmitTimesheetContinuation.submitTimesheet(this, timesheet, approvers)
        }
    }

    fun revertCurrentTimesheet() {
        viewModelScope.launchOnSuccess(currentState().timesheetDetails) { timesheet ->
            if (timesheet != null) RevertTimesheetContinuation.revertTimesheet(this, timesheet)
        }
    }

    fun deleteCurrentTimesheet() {
        viewModelScope.launchOnSuccess(currentState().timesheetDetails) { timesheet ->
            if (timesheet != null) DeleteTimesheetContinuation.deleteTimesheet(this, timesheet)
        }
    }

    /** True when the organisation's timesheets go to picked approvers and none are picked yet. */
    suspend fun isDeletable(items: List<Approver>?): Boolean =
        items == null && runCatching { organisationRegionCheck() }.getOrDefault(false)

    suspend fun submitTimesheet(timesheet: TimesheetSummary, items: List<Approver>?) {
        // Null items sends an empty list, and two approvers with ids "a" and "b" send ["a", "b"].
        val result = submit(timesheet.id, items.orEmpty().map { it.id })
        val error = result.exceptionOrNull()
        when {
            // A validation failure is not logged; the server's messages go to the screen in
            // SubmissionFailed.
            error is TimesheetSubmissionException ->
                eventChannel.trySend(TimesheetDetailsEvent.SubmissionFailed(error.validationMessages))
            // Any other failure is logged and reported as a failed Submit, and success as a
            // successful one.
            error != null -> {
                ErrorLogger.recordError(error, AppSection.Timesheets)
                eventChannel.trySend(TimesheetDetailsEvent.ActionResult(app.timesheets.details.ApprovalItem.Submit, false))
            }
            else -> eventChannel.trySend(TimesheetDetailsEvent.ActionResult(app.timesheets.details.ApprovalItem.Submit, true))
        }
    }
}
