package com.obvedex.timesheets.ui.note

import androidx.lifecycle.viewModelScope
import async.launchOnSuccess
import timesheets.domain.DeleteNote
import timesheets.domain.GetPaginatedTimesheets
import timesheets.domain.GetTimeblock
import timesheets.domain.SubmitNote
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
    val getNoteWithDay: GetPaginatedTimesheets,
    val submitNote: SubmitNote,
    val getTimeblock: GetTimeblock,
    val deleteTimeblock: DeleteNote
) : StateFlowFactory<NoteViewState>() {

    var timesheetId: String? = null
    /**
     * Decides in saveNote whether the note is edited or submitted as new; loadNote sets it.
     */
    var isExisting: Boolean = false

    /**
     * Conflated, so only the newest unread state is kept.
     */
    val actions: Channel<NoteViewState> = Channel(Channel.CONFLATED)
    val actionFlow: Flow<NoteViewState> = actions.receiveAsFlow()
    override val viewState: StateStore<NoteViewState> =
        createState(NoteViewState(), StateConfig())

    fun loadNote(timesheetId: String, selectedDate: Date, isExisting: Boolean) {

        // Stored before a job starts, since the existing-note job receives this view model.
        this@NoteViewModel.timesheetId = timesheetId
        this@NoteViewModel.isExisting = isExisting
        // Existing and new notes dispatch different resets before their load jobs start.
        if (isExisting) {

            dispatch(ResetNoteState)
            viewModelScope.launch(block = InitExistingNoteJob(this, timesheetId, selectedDate))
        } else {
            dispatch(ResetNoteUpdate)

            viewModelScope.launch(block = InitNewNoteJob(selectedDate, this))
        }
    }

    fun saveNote() {
        if (isExisting) {
            viewModelScope.launchOnSuccess(currentState.note, EditNoteJob(this))
        } else {
            viewModelScope.launchOnSuccess(currentState.note, SubmitNoteJob(this))
        }
    }

    /**
     * Empty text is an error, and so is text over 255 characters; exactly 255 passes.
     * Whitespace-only text passes because only isEmpty is checked. Length counts UTF-16 units.
     */
    fun validate(note: String): NoteError? {
        return if (note.isEmpty()) {
            NoteError.EmptyNote
        } else if (note.length > 255) {
            NoteError.LimitExceeded
        } else {
            null
        }
    }
}
