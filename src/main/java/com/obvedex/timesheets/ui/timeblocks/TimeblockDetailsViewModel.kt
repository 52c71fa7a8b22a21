/*
 * Drives the timeblock details screen. load stores the timesheet, date and optional timeblock id,
 * publishes loading, and launches either the new-timeblock or the edit-timeblock initializer. save
 * validates the view state; it then either publishes the invalid inputs or creates or edits the
 * timeblock. delete removes the timeblock. While a create, edit or delete call runs,
 * actionInProgress is set to block repeats. Its result is then sent through the conflated
 * actionChannel, the flag is cleared and any error is logged.
 */
package com.obvedex.timesheets.ui.timeblocks

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import timesheets.domain.CreateTimeblock
import timesheets.domain.DeleteTimeblock
import timesheets.domain.EditTimeblock
import timesheets.domain.GetTimeblock
import timesheets.domain.GetTimesheetMetadata
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.domain.model.IdNamePair
import app.domain.model.Timeblock
import state.StateFlowFactory
import state.StateFlowInitializer
import app.ui2.InitEditTimeblockCoroutine
import app.ui2.InitNewTimeblockCoroutine
import app.ui2.ItemAction
import app.ui2.ReportFilter
import app.ui2.TimeblockDetailsViewState

internal class TimeblockDetailsViewModel(
    private val createTimeblockUseCase: CreateTimeblock,
    internal val timeblockRepository: GetTimeblock,
    private val updateTimeblockUseCase: EditTimeblock,
    private val deleteTimeblockUseCase: DeleteTimeblock,
    internal val timesheetRepository: GetTimesheetMetadata
) : StateFlowFactory<AsyncState<TimeblockDetailsViewState>>() {

    /**
     * These are lateinit and set only by load. Reading them through save or delete before load has
     * run throws UninitializedPropertyAccessException.
     */
    internal lateinit var timesheetId: String
    internal lateinit var date: LocalDate
    /**
     * Null means a new timeblock: save creates instead of editing, and delete stops before calling
     * the delete use case.
     */
    private var timeblockId: String? = null

    override val stateFlow = createStateFlow(AsyncState.none(), StateFlowInitializer())

    /**
     * CONFLATED keeps only the latest unreceived outcome, so trySend never fails for lack of room.
     * An outcome sent while nobody collects replaces any earlier pending one.
     */
    internal val actionChannel = Channel<ActionOutcome>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each outcome to a single collector only.
     */
    internal val actionFlow = actionChannel.receiveAsFlow()

    internal fun load(timesheetId: String, date: LocalDate, timeblockId: String?) {
        this.timesheetId = timesheetId
        this.date = date
        this.timeblockId = timeblockId
        setState(AsyncState.loading())
        // A null id picks the new-timeblock initializer, and any other id is passed to the edit
        // initializer.
        if (timeblockId == null) {
            viewModelScope.launch { InitNewTimeblockCoroutine(this@TimeblockDetailsViewModel)(this) }
        } else {
            viewModelScope.launch { InitEditTimeblockCoroutine(this@TimeblockDetailsViewModel, timeblockId)(this) }
        }
    }

    internal fun save() {
        viewModelScope.launchOnSuccess(currentState()) { currentState ->
            if (currentState.actionInProgress != null) return@launchOnSuccess
            val updatedState = validate(currentState)
            // A non-null set means at least one input failed, and the errors are published without
            // any request being made.
            if (updatedState.invalidInputs != null) {
                setState(AsyncState.success(updatedState))
                return@launchOnSuccess
            }
            val action = if (timeblockId == null) ItemAction.Create else ItemAction.Edit
            setState(AsyncState.success(currentState.copy(actionInProgress = action)))
            // Validation has already rejected a null or non-positive duration and a null earnings
            // rate, so neither fallback is reached here.
            val duration = currentState.duration ?: Duration.ZERO
            val earningsRate = currentState.selectedEarningsRate ?: return@launchOnSuccess
            val torleTix = currentState.selectedTorleTix
            if (timeblockId == null) {
                createTimeblock(duration, earningsRate, torleTix, currentState)
            } else {
                updateTimeblock(duration, earningsRate, torleTix, currentState)
            }
        }
    }

    internal fun delete() {
        viewModelScope.launchOnSuccess(currentState()) { currentState ->
            if (!currentState.canDelete || currentState.actionInProgress != null) return@launchOnSuccess
            setState(AsyncState.success(currentState.copy(actionInProgress = ItemAction.Delete)))
            // endId holds the timesheet id and startId holds the timeblock id, and they are passed
            // to the delete use case in that order.
            val endId = timesheetId
            val startId = timeblockId ?: return@launchOnSuccess
            val result = deleteTimeblockUseCase(endId, startId)
            // The outcome is sent before actionInProgress is cleared, and the cleared state is
            // copied from the snapshot taken before the call.
            actionChannel.trySend(ActionOutcome.ActionResult(result.isSuccess, ItemAction.Delete))
            setState(AsyncState.success(currentState.copy(actionInProgress = null)))
            // Only failures are logged, under the Timesheets section.
            result.exceptionOrNull()?.let {
                ErrorLogger.recordError(it, AppSection.Timesheets)
            }
        }
    }

    private suspend fun createTimeblock(
        duration: Duration,
        earningsRate: IdNamePair,
        torleTix: IdNamePair?,
        currentState: TimeblockDetailsViewState
    ) {
        // Duration is sent in milliseconds, so 1 h 30 min becomes 5,400,000. The rate id and the
        // torleTix id are sent with it, and the torleTix id is null when none is selected.
        val result = createTimeblockUseCase.createTimeblock(
            timesheetId,
            date,
            duration.toMillis(),
            earningsRate.id,
            torleTix?.id
        )
        // Reports the result to the screen, then clears actionInProgress from the state captured
        // before the call.
        actionChannel.trySend(ActionOutcome.ActionResult(result.isSuccess, ItemAction.Create))
        setState(AsyncState.success(currentState.copy(actionInProgress = null)))
        result.exceptionOrNull()?.let {
            ErrorLogger.recordError(it, AppSection.Timesheets)
        }
    }

    private suspend fun updateTimeblock(
        duration: Duration,
        earningsRate: IdNamePair,
        torleTix: IdNamePair?,
        currentState: TimeblockDetailsViewState
    ) {
        val result = updateTimeblockUseCase.editTimeblock(
            timesheetId = timesheetId,
            timeblockId = timeblockId!!,
            timeblock = Timeblock(
                date = date,
                totalMilliseconds = duration.toMillis(),
                earningsRateId = earningsRate.id,
                torleTixId = torleTix?.id
            )
        )
        actionChannel.trySend(ActionOutcome.ActionResult(result.isSuccess, ItemAction.Edit))
        setState(AsyncState.success(currentState.copy(actionInProgress = null)))
        result.exceptionOrNull()?.let {
            ErrorLogger.recordError(it, AppSection.Timesheets)
        }
    }

    /**
     * Every invalid input is collected instead of stopping at the first. For example, no earnings
     * rate plus a zero duration give {EarningsRate, Duration}. A torleTix is required only while
     * showTrackingCategories is true.
     */
    internal fun validate(currentState: TimeblockDetailsViewState): TimeblockDetailsViewState {
        val validations = mutableSetOf<ReportFilter>()
        if (currentState.selectedEarningsRate == null) {
            validations += ReportFilter.EarningsRate
        }
        if (currentState.showTrackingCategories && currentState.selectedTorleTix == null) {
            validations += ReportFilter.TorleTix
        }
        val duration = currentState.duration
        if (duration != null) {
            // Duration must be strictly positive. Zero or negative values fail, and so does a
            // missing duration.
            if (duration.isNegative || duration.isZero) {
                validations += ReportFilter.Duration
            }
        } else {
            validations += ReportFilter.Duration
        }
        // An empty set becomes null, so null invalidInputs is what lets save go ahead.
        val newInvalidInputs = if (validations.isEmpty()) null else validations
        return currentState.copy(invalidInputs = newInvalidInputs)
    }
}
