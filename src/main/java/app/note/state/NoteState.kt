/*
 * Holds the note screen's per-composition objects and connects view-model results to the UI.
 * Constructing it starts the note load and begins collecting actionResults. Each ActionResult is
 * routed by its action type: success reports a NoteEvent through onResult, and failure shows an
 * alert whose action matches the failed operation.
 */
package app.note.state

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material.ScaffoldState
import androidx.compose.foundation.ScrollState
import app.ui.error.ActionDialogState2
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.note.NoteViewModel
import kotlinx.coroutines.CoroutineScope
import app.util.launchReplacingIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Date

class NoteState(
    val scaffoldState: ScaffoldState,
    val scrollState: ScrollState,
    val actionDialogState: ActionDialogState2,
    val coroutineScope: CoroutineScope,
    val timesheetId: String,
    val date: Date,
    val isNew: Boolean,
    val viewModel: NoteViewModel,
    val context: Context,
    val onResult: (NoteEvent) -> Unit,
) {
    init {
        // The third argument is true when an existing note is being edited, because isNew is
        // inverted.
        viewModel.loadNote(timesheetId, date, !isNew)
        // Collection is started through launchReplacingIn with the composition's coroutine scope
        // and the view model.
        viewModel.actionResults.onEach { result ->
            when (result) {
                is NoteEffect.ActionResult -> {
                    when (result.type) {
                        NoteAction.Submit -> {
                            if (result.success) {
                                onResult(NoteEvent.NoteCreated)
                            } else {
                                showAlert(DismissAlertAction(this), R.string.ts_failure_submit_note_message)
                            }
                        }
                        NoteAction.Edit -> {
                            if (result.success) {
                                onResult(NoteEvent.NoteUpdated)
                            } else {
                                showAlert(DismissEditAlertAction(this), R.string.ts_failure_edit_note_message)
                            }
                        }
                        NoteAction.Delete -> {
                            if (result.success) {
                                onResult(NoteEvent.NoteDeleted)
                            } else {
                                // A failed delete offers DeleteNoteAction, so the alert's action
                                // retries the deletion rather than saving.
                                showAlert(DeleteNoteAction(this), R.string.ts_failure_delete_note_message)
                            }
                        }
                    }
                }
            }
        }.launchReplacingIn(coroutineScope, viewModel)
    }

    fun showAlert(onDone: () -> Unit, @StringRes messageId: Int) {
        // showWithCancel waits for the dialog's result, so running it in its own coroutine keeps
        // the result collector from blocking.
        coroutineScope.launch {
            ShowAlertJob(this@NoteState, messageId, onDone)
        }
    }
}
