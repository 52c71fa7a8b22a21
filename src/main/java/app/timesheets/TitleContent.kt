/*
 * Renders the create button with the view model's state as its colors. Created timesheet ids go to
 * onTitleChange, and failures go through the view model.
 */
package app.timesheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.timesheets.ui.CreateButton

/**
 * Title content that renders CreateButton wired to the view model.
 */
class TitleContent(
    private val viewModel: TimesheetListViewModel,
    private val onTitleChange: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        val onCallback = remember(onTitleChange) { StringCallbackAdapter(onTitleChange) }
        // Remembered per view model, so the same handler is kept across recompositions.
        val onCreateFailed = remember(viewModel) { FailureHandler(viewModel) }
        CreateButton(colors = viewModel.state, onTimesheetCreated = onCallback, onCreateFailed = onCreateFailed)
    }
}
