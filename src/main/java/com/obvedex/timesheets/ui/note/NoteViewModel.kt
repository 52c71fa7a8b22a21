/*
 * Drives the add/edit note screen: loadNote remembers the timesheet and whether the note already
 * exists, resets state, and starts a job that loads or prepares the note. saveNote then runs an
 * edit or submit job on the current note, chosen by that same flag, and validate checks the note
 * text. Save and delete outcomes go out on a shared flow, and other state is sent on a conflated
 * channel.
 */
package com.obvedex.timesheets.ui.note

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.note.state.NoteEffect
import timesheets.domain.DeleteNote
import timesheets.domain.EditNote
import timesheets.domain.GetTimesheetDayNote
import timesheets.domain.SubmitNote
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.note.state.EditNoteJob
import app.note.state.InitExistingNoteJob
import app.note.state.InitNewNoteJob
import app.note.state.NoteError
import app.note.state.NoteViewState
import app.note.state.ResetNoteState
import app.note.state.ResetNoteUpdate
import app.note.state.SubmitNoteJob
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.StateStore
import java.util.Date

/**
 * View model for add/edit note screen.
 */
class NoteViewModel(
    val getPaginatedTimesheets: GetTimesheetDayNote,
    val submitNoteUseCase: SubmitNote,
    val editNoteUseCase: EditNote,
    val deleteNoteUseCase: DeleteNote
) : StateFlowFactory<NoteViewState>() {

    var timesheetId: String? = null
    /**
     * Set by loadNote; decides whether saveNote edits or submits, so loadNote must run before
     * saving.
     */
    var isExisting: Boolean = false

    val actions: Channel<NoteViewState> = Channel(Channel.CONFLATED)
    val actionFlow: Flow<NoteViewState> = actions.receiveAsFlow()

    /** Each save or delete's outcome, read by the screen. */
    val actionOutcomes = MutableSharedFlow<NoteEffect>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Typed as Flow so readers cannot emit; while collectors are subscribed, the one-slot buffer
     * that drops the oldest value means emitting never suspends and a slow collector gets the
     * newest outcome.
     */
    val actionResults: Flow<NoteEffect> = actionOutcomes
    override val viewState: StateStore<NoteViewState> =
        createState(NoteViewState(), StateConfig())

    fun loadNote(timesheetId: String, selectedDate: Date, isExisting: Boolean) {

        // Qualified with this@NoteViewModel because the parameters share the property names.
        this@NoteViewModel.timesheetId = timesheetId
        this@NoteViewModel.isExisting = isExisting
        if (isExisting) {

            updateState(ResetNoteState)
            viewModelScope.launch { InitExistingNoteJob(this@NoteViewModel, timesheetId, selectedDate)() }
        } else {
            updateState(ResetNoteUpdate)

            viewModelScope.launch { InitNewNoteJob(selectedDate, this@NoteViewModel)() }
        }
    }

    fun saveNote() {
        if (isExisting) {
            viewModelScope.launchOnSuccess(currentState.note) { EditNoteJob(this)(it) }
        } else {
            viewModelScope.launchOnSuccess(currentState.note) { SubmitNoteJob(this)(it) }
        }
    }

    fun validate(note: String): NoteError? {
        // For example, "" gives EmptyNote, a 255-character note passes with null, and 256
        // characters gives LimitExceeded; length counts UTF-16 chars.
        return if (note.isEmpty()) {
            NoteError.EmptyNote
        } else if (note.length > 255) {
            NoteError.LimitExceeded
        } else {
            null
        }
    }
}
