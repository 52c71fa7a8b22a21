/*
 * Holds the timesheet details host's navigation controller, scaffold, coroutine scope and context,
 * and turns interval, note and item-action results into localized success messages shown as
 * snackbars. Each result method maps its event to a string resource with an exhaustive when, so a
 * new enum case fails to compile until it gets a message. The chosen string then goes to
 * showSnackbar, which must launch in the shared scope because SnackbarHostState.showSnackbar
 * suspends.
 */
package app.timesheet3

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import app.intervals.IntervalEvent
import app.note.state.NoteEvent
import app.ui2.ItemAction
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimesheetDetailsHostState(
    val timesheetId: String,
    val navHostController: NavHostController,
    val scaffoldState: ScaffoldState,
    val coroutineScope: CoroutineScope,
    val context: Context,
) {

    fun showIntervalResult(result: IntervalEvent) {
        val message = when (result) {
            IntervalEvent.IntervalUpdated -> context.getString(R.string.ts_success_edit_interval_message)
            IntervalEvent.IntervalDeleted -> context.getString(R.string.ts_success_delete_interval_message)
            IntervalEvent.IntervalCreated -> context.getString(R.string.ts_success_create_interval_message)
        }
        showSnackbar(message)
    }

    fun showNoteResult(result: NoteEvent) {
        val message = when (result) {
            NoteEvent.NoteUpdated -> context.getString(R.string.ts_success_edit_note_message)
            NoteEvent.NoteDeleted -> context.getString(R.string.ts_success_delete_note_message)
            NoteEvent.NoteCreated -> context.getString(R.string.ts_success_submit_note_message)
        }
        showSnackbar(message)
    }

    fun showSnackbar(message: String) {
        // The launch returns at once; SnackbarHostState shows one snackbar at a time, so a later
        // message waits until the current one is dismissed or times out.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(
                message = message
            )
        }
    }

    /**
     * Maps ItemAction onto the same three interval messages that showIntervalResult uses for
     * IntervalEvent.
     */
    fun showIntervalOperationResult(result: ItemAction) {
        val message = when (result) {
            ItemAction.Create -> context.getString(R.string.ts_success_create_interval_message)
            ItemAction.Edit -> context.getString(R.string.ts_success_edit_interval_message)
            ItemAction.Delete -> context.getString(R.string.ts_success_delete_interval_message)
        }

        showSnackbar(message)
    }

}
