/*
 * Opens the timeblock-creation screen for a day. The date passes through toLocalDate2, so the
 * route carries a count of days rather than the milliseconds that AddInterval and AddNote send.
 */
package app.timesheet3

import app.format.toLocalDate2
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

data class AddTimeblock(val date: Date) : TimeblockNavigation {
    override fun navigate(hostState: TimesheetDetailsHostState, timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>) {
        // The date goes into the route as an epoch day
        hostState.navHostController.navigate(CreateTimeblockRoute.route.replace("{timesheetId}", hostState.timesheetId).replace("{date}", date.toLocalDate2().toEpochDay().toString()))
    }
}
