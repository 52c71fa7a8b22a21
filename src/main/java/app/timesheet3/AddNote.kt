/*
 * Opens the note-creation screen for one day. It fills NoteCreateRoute's placeholders with the
 * host's timesheet id and the date, then navigates the host's nav controller there.
 */
package app.timesheet3

import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

data class AddNote(val date:Date) : TimeblockNavigation {
    override fun navigate(hostState: TimesheetDetailsHostState, timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>) {
        // The date goes into the route as epoch milliseconds
        hostState.navHostController.navigate(NoteCreateRoute.route.replace("{timesheetId}", hostState.timesheetId).replace("{date}", date.time.toString()))
    }
}
