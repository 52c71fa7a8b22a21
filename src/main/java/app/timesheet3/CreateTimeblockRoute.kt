package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination
import java.time.LocalDate

/**
 * {date} carries an epoch-day count, not epoch milliseconds as in EditNoteRoute and
 * EditIntervalRoute.
 */
object CreateTimeblockRoute : ComposeDestination<CreateTimeblockRoute.Params>(
    route = "timesheetDetails/{timesheetId}/days/{date}/timeblocks/create",
    arguments = listOf(
        navArgument(name = "timesheetId") {
            type = NavType.StringType
            nullable = false
        },
        navArgument(name = "date") {
            type = NavType.LongType
            nullable = false
        },
    ),
) {

    data class Params(val timesheetId: String, val date: LocalDate)

    override fun parseEntry(entry: Bundle?): Params {
        val timesheetId = requireNotNull(entry?.getString("timesheetId"))
        /**
         * getLong returns a primitive, so requireNotNull fails only for a null bundle. A value of
         * 1 gives the day after the epoch.
         */
        val date = LocalDate.ofEpochDay(requireNotNull(entry?.getLong("date")))
        return Params(timesheetId = timesheetId, date = date)
    }
}
