package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.note.state.NoteScreen
import com.obvedex.timesheets.ui.note.NoteViewModel

/**
 * Note screen for an existing day. Declining is allowed, and completion goes through
 * DeclineResultHandler.
 */
internal class EditNoteContent(
    private val hostState: TimesheetDetailsHostState,
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
        params: EditNoteRoute.Params,
    ) {
        val viewModel = hiltViewModel<NoteViewModel>()
        // The handler is remembered per hostState, so recomposition reuses it.
        NoteScreen(
            timesheetId = params.timesheetId,
            date = params.date,
            isNew = false,
            viewModel = viewModel,
            onResult = remember(hostState) { DeclineResultHandler(hostState) },
        )
    }
}
