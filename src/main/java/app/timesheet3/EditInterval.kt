package app.timesheet3

import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import java.util.Date

internal data class EditInterval(
    val date: Date,
    val intervalId: String,
) : TimeblockNavigation {
    override fun navigate(
        hostState: TimesheetDetailsHostState,
        timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>,
    ) {
        // {date} gets epoch milliseconds, which EditIntervalRoute reads back with Date(long). For
        // example, Date(86_400_000) becomes "86400000".
        val path = EditIntervalRoute.route
            .replace("{timesheetId}", hostState.timesheetId)
            .replace("{date}", date.time.toString())
            .replace("{intervalId}", intervalId)

        hostState.navHostController.navigate(path)
    }
}
