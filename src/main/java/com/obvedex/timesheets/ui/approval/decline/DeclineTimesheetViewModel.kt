/*
 * Keeps the decline form of one timesheet and ties it to the screen. DeclineTimesheetEffect calls
 * init with the timesheet id, which must happen before submit, and collects results for as long as
 * its coroutine scope lives. submit checks the note and marks the action in progress, then
 * declines in viewModelScope. It logs any failure and reports success or failure as a Boolean on
 * the conflated channel.
 */
package com.obvedex.timesheets.ui.approval.decline

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow
import timesheet.decline.screen.DeclineTimesheetViewState
import timesheet.decline.screen.DeclineValidationError
import timesheets.domain.DeclineTimesheet

/**
 * The decline reason of one timesheet: [init] starts an empty message, [validateNote] checks it
 * (a reason is required, at most 255 characters) and [submit] declines with it when it is valid,
 * reporting the outcome on [results]; a decline is tracked through [analytics].
 */
class DeclineTimesheetViewModel(
    @Suppress("unused") private val dispatcherProvider: OrganisationLoader,
    private val declineTimesheet: DeclineTimesheet,
    private val analytics: TimesheetEventLogger,
) : StateFlowFactory<AsyncState<DeclineTimesheetViewState>>() {
    /**
     * None until init, so submit returns early before it.
     */
    override val state: ViewStateFlow<AsyncState<DeclineTimesheetViewState>> =
        createStateFlow(initialState = AsyncState.none(), starter = StateFlowStarter())

    /**
     * Conflated: trySend never waits, and a result not yet received is replaced by the next one.
     */
    private val resultChannel = Channel<Boolean>(Channel.CONFLATED)
    internal val results: Flow<Boolean> = resultChannel.receiveAsFlow()

    private var timesheetId: String? = null

    /**
     * Calling init again starts over with an empty message and no error.
     */
    fun init(timesheetId: String) {
        this.timesheetId = timesheetId
        updateState(AsyncState.success(DeclineTimesheetViewState(message = "", actionInProgress = false, error = null)))
    }

    /**
     * Examples: a note of only spaces gives EmptyMessage; 255 characters pass; 256 give
     * LimitExceeded.
     */
    fun validateNote(message: String): DeclineValidationError? = when {
        message.isBlank() -> DeclineValidationError.EmptyMessage
        message.length > MAX_LENGTH -> DeclineValidationError.LimitExceeded
        else -> null
    }

    fun submit() {
        val current = currentState.getOrNull() ?: return
        val id = timesheetId ?: return
        // A second submit is ignored while one is running, so the same timesheet is not declined
        // twice.
        if (current.actionInProgress) return
        val error = validateNote(current.message)
        if (error != null) {
            // An invalid note is stored as the state's error and nothing is sent.
            updateState(AsyncState.success(current.copy(error = error)))
            return
        }
        updateState(AsyncState.success(current.copy(actionInProgress = true)))
        viewModelScope.launch {
            val result = declineTimesheet.decline(id, current.message)
            result.exceptionOrNull()?.let { ErrorLogger.recordError(it, AppSection.Approvals) }
            if (result.isSuccess) analytics.trackTimesheetDeclined(id)
            // The in-progress flag is cleared whether the decline succeeded or failed.
            updateState(AsyncState.success(current.copy(actionInProgress = false)))
            resultChannel.trySend(result.isSuccess)
        }
    }

    private companion object {
        const val MAX_LENGTH = 255
    }
}

/**
 * The decline screen's effect: starts the form for [timesheetId] and turns the view model's
 * results into the screen's result (declined) or its error dialog.
 */
class DeclineTimesheetEffect(
    val timesheetId: String,
    val viewModel: DeclineTimesheetViewModel,
    val scaffoldState: androidx.compose.material.ScaffoldState,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    onResult: (timesheets.domain.TimesheetEvent) -> Unit,
    onError: () -> Unit,
) {
    /**
     * Runs when the effect is constructed: the form starts, and results are collected until
     * coroutineScope is cancelled.
     */
    init {
        viewModel.init(timesheetId)
        coroutineScope.launch {
            viewModel.results.collect { success ->
                if (success) onResult(timesheets.domain.TimesheetEvent.Declined) else onError()
            }
        }
    }
}
