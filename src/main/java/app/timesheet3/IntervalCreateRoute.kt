/*
 * Declares the interval-creation route, with a string timesheet id and a long date, and turns a
 * back-stack bundle into typed Params.
 */
package app.timesheet3

import android.os.Bundle
import app.nav.ComposeDestination
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.util.Date

object IntervalCreateRoute : ComposeDestination<IntervalCreateRoute.Params>("timesheetDetails/{timesheetId}/days/{date}/intervals/create", listOf(navArgument("timesheetId") { type = NavType.StringType; nullable = false }, navArgument("date") { type = NavType.LongType; nullable = false })) {
    override fun parseEntry(bundle: Bundle?): Params {
        // Throws IllegalArgumentException when the bundle is null or has no id.
        val timesheetId = requireNotNull(bundle?.getString("timesheetId"))
        // The long is the epoch-millisecond value written by AddInterval, so Date restores the
        // instant. If the bundle lacks the key, getLong yields 0 instead of null.
        val date = requireNotNull(bundle?.getLong("date")).let { Date(it) }
        return Params(timesheetId, date)
    }

    data class Params(val timesheetId: String, val date: Date)
}
