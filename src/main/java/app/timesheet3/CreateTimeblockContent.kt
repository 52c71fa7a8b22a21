package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.note.state.NoteScreen
import com.obvedex.timesheets.ui.note.NoteViewModel

/**
 * Note screen for creating a timeblock. Declining is disabled here, unlike EditNoteContent.
 */
internal class CreateTimeblockContent(
    private val hostState: TimesheetDetailsHostState,
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
        params: NoteCreateRoute.Params,
    ) {
        val viewModel = hiltViewModel<NoteViewModel>()
        // The save handler is remembered per hostState, so recomposition reuses one instance until
        // the host state changes.
        NoteScreen(
            timesheetId = params.timesheetId,
            date = params.date,
            isNew = true,
            viewModel = viewModel,
            onResult = remember(hostState) { NoteSaveHandler(hostState) },
        )
    }
}
