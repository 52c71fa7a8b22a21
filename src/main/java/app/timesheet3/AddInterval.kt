/*
 * Opens the interval-creation screen for one day by putting the host's timesheet id and the date
 * into IntervalCreateRoute's pattern through plain string replacement and then navigating the
 * host's nav controller there.
 */
package app.timesheet3

import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

data class AddInterval(val date:Date, val canAddIntervals: Boolean, val canAddNote: Boolean) : TimeblockNavigation {
    override fun navigate(hostState: TimesheetDetailsHostState, timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>) {
        // The date goes into the route as epoch milliseconds
        hostState.navHostController.navigate(IntervalCreateRoute.route.replace("{timesheetId}", hostState.timesheetId).replace("{date}", date.time.toString()))
    }
}
