/*
 * Drives the interval details screen: loadTimesheet records which timesheet and interval are in
 * play and starts a coroutine that loads an existing interval or prepares a new one. Changing the
 * type, start time or end time, and submitting, each start a coroutine object given this view
 * model and the current interval details. Submit picks edit or create from whether intervalId was
 * set. Outcomes go out through the conflated actions channel, and the two validity helpers turn a
 * duration in seconds into a DurationDetails.
 */
package com.obvedex.timesheets.ui.intervals

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import timesheets.domain.CreateInterval
import timesheets.domain.DeleteInterval
import timesheets.domain.EditInterval
import timesheets.domain.GetIntervalWithDay
import timesheets.domain.ResolveNewIntervalType
import app.intervals.ActionResult
import app.intervals.CreateIntervalCoroutine
import app.intervals.DurationDetails
import app.intervals.EditIntervalCoroutine
import app.intervals.InitExistingIntervalCoroutine
import app.intervals.InitNewIntervalCoroutine
import app.intervals.IntervalDetails
import app.intervals.IntervalDetailsViewState
import app.intervals.IntervalValidity
import app.intervals.ShowInitialLoadingUpdate
import app.intervals.ShowLoadingUpdate
import app.intervals.SetEndTimeCoroutine
import app.intervals.SetIntervalTypeCoroutine
import app.intervals.SetStartTimeCoroutine
import app.model.BreakKind
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.StateStore
import java.util.Date

/**
 * View model for interval details screen.
 */
class IntervalDetailsViewModel(
    val resolveNewIntervalType: ResolveNewIntervalType,
    val getIntervalWithDay: GetIntervalWithDay,
    val createInterval: CreateInterval,
    val deleteInterval: DeleteInterval,
    val editInterval: EditInterval
) : StateFlowFactory<IntervalDetailsViewState>() {

    /**
     * Set only in loadTimesheet; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timesheetId: String
    /**
     * Null means a new interval is being created, which makes submit take the create path.
     */
    var intervalId: String? = null

    /**
     * Conflated, so a result not yet read is replaced by a newer one; events hands each result to
     * just one collector.
     */
    val actions = Channel<ActionResult>(Channel.CONFLATED)
    val events: Flow<ActionResult> = actions.receiveAsFlow()

    override val viewState: StateStore<IntervalDetailsViewState> =
        createState(IntervalDetailsViewState(), StateConfig())

    fun loadTimesheet(timesheetId: String, intervalId: String?, selectedDate: Date) {
        // Both ids are stored before any coroutine starts, so the launched work and a later submit
        // see them.
        this.timesheetId = timesheetId
        this.intervalId = intervalId
        if (null != intervalId) {
            updateState(ShowLoadingUpdate)
            viewModelScope.launch(
                block = { InitExistingIntervalCoroutine(this@IntervalDetailsViewModel, timesheetId, selectedDate, intervalId) }
            )
        } else {
            updateState(ShowInitialLoadingUpdate)
            viewModelScope.launch(block = { InitNewIntervalCoroutine(this@IntervalDetailsViewModel, selectedDate) })
        }
    }

    fun submit() {
        if (intervalId != null) {
            viewModelScope.launchOnSuccess(currentState.intervalDetails) { EditIntervalCoroutine(this, it) }
        } else {
            viewModelScope.launchOnSuccess(currentState.intervalDetails) { CreateIntervalCoroutine(this, it) }
        }
    }

    fun setIntervalType(type: BreakKind) {
        viewModelScope.launchOnSuccess(currentState.intervalDetails) { SetIntervalTypeCoroutine(this, type)(it) }
    }

    fun setStartTime(time: LocalTime) {
        viewModelScope.launchOnSuccess(currentState.intervalDetails) { SetStartTimeCoroutine(time, this)(it) }
    }

    fun setEndTime(time: LocalTime) {
        viewModelScope.launchOnSuccess(currentState.intervalDetails) { SetEndTimeCoroutine(time, this)(it) }
    }

    /**
     * Returns a copy marked invalid when the duration is not positive, otherwise null.
     */
    fun withValidity(intervalDetails: IntervalDetails): IntervalDetails? {
        // For example, a duration of 0 or -30 gives a copy marked Invalid, while 90 gives null.
        val duration = intervalDetails.durationDetails.duration
        return if (duration <= 0) {

            val validity: IntervalValidity = IntervalValidity.Invalid
            intervalDetails.copy(durationDetails = DurationDetails(duration, validity))
        } else  {
            null
        }
    }

    fun validityFor(totalSeconds: Long): DurationDetails {
        // For example, 3600 gives Valid and 0 gives Warning; unlike withValidity, non-positive
        // values are marked Warning here, not Invalid.
        val validity: IntervalValidity = if (totalSeconds > 0) {
            IntervalValidity.Valid
        } else {
            IntervalValidity.Warning
        }
        return DurationDetails(totalSeconds, validity)
    }

}
