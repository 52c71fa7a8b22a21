package app.timesheet3

import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

internal data class EditNote(
    val date: Date,
) : TimeblockNavigation {
    override fun navigate(
        hostState: TimesheetDetailsHostState,
        timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>,
    ) {
        // {date} gets epoch milliseconds, the form EditNoteRoute parses back into a Date.
        val path = EditNoteRoute.route
            .replace("{timesheetId}", hostState.timesheetId)
            .replace("{date}", date.time.toString())

        hostState.navHostController.navigate(path)
    }
}
