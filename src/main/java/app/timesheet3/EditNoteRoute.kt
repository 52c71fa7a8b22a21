package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination
import java.util.Date

object EditNoteRoute : ComposeDestination<EditNoteRoute.Params>(
    route = "timesheetDetails/{timesheetId}/days/{date}/note/edit",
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
    data class Params(val timesheetId: String, val date: Date)

    // The date is read as epoch milliseconds, matching EditNote, so 86400000 gives one day after
    // the epoch. The long check fails only for a null bundle.
    override fun parseEntry(entry: Bundle?): Params {
        val timesheetId = requireNotNull(entry?.getString("timesheetId"))
        val date = Date(requireNotNull(entry?.getLong("date")))
        return Params(timesheetId = timesheetId, date = date)
    }
}
