package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination
import java.util.Date

/**
 * These placeholders must match the replace calls in EditInterval. The date is in epoch
 * milliseconds.
 */
object EditIntervalRoute : ComposeDestination<EditIntervalRoute.Params>(
    route = "timesheetDetails/{timesheetId}/days/{date}/intervals/{intervalId}/edit",
    arguments = listOf(
        navArgument(name = "timesheetId") {
            type = NavType.StringType
            nullable = false
        },
        navArgument(name = "date") {
            type = NavType.LongType
            nullable = false
        },
        navArgument(name = "intervalId") {
            type = NavType.StringType
            nullable = true
        },
    ),
) {
    data class Params(
        val timesheetId: String,
        val date: Date,
        val intervalId: String,
    )

    // A null bundle or a missing string throws IllegalArgumentException. getLong is primitive, so
    // the date alone never fails once the bundle exists.
    override fun parseEntry(entry: Bundle?): Params {
        return Params(
            timesheetId = requireNotNull(entry?.getString("timesheetId")),
            intervalId = requireNotNull(entry?.getString("intervalId")),
            date = Date(requireNotNull(entry?.getLong("date"))),
        )
    }
}
