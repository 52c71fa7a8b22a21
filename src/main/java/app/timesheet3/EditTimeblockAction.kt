/*
 * Navigates the timesheet details host to the timeblock edit screen by filling EditTimeblockKey's
 * route template with the host's timesheet id, the date and the timeblock id, then passing the
 * route to the host's NavHostController.
 */
package app.timesheet3

import app.format.toLocalDate2
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

internal data class EditTimeblockAction(
    val date: Date,
    val timeblockId: String,
) : TimeblockNavigation {

    override fun navigate(
        hostState: TimesheetDetailsHostState,
        timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>
    ) {

        // Fills the route's placeholders; the date is passed as its epoch day.
        val route = EditTimeblockKey.route
            .replace("{timesheetId}", hostState.timesheetId)
            .replace("{date}", toLocalDate2(date).toEpochDay().toString())
            .replace("{timeblockId}", timeblockId)

        hostState.navHostController.navigate(route)
    }

    /**
     * Prints the date with Date's own format, not as the epoch day that goes into the route.
     */
    override fun toString(): String {
        return "EditTimeblock(date=$date, timeblockId=$timeblockId)"
    }

}
