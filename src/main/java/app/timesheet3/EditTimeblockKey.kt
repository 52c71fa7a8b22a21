/*
 * Describes the timeblock edit destination: the route template with timesheetId, date and
 * timeblockId segments, the argument types, and the parsing of an entry's arguments into Params.
 * EditTimeblockAction writes the date segment as an epoch day, which is why the date argument is
 * declared Long and read back with LocalDate.ofEpochDay.
 */
package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination
import java.time.LocalDate

internal object EditTimeblockKey : ComposeDestination<EditTimeblockKey.Params>(
    route = "timesheetDetails/{timesheetId}/days/{date}/timeblocks/{timeblockId}/edit",
    arguments = listOf(navArgument("timesheetId", TimesheetIdArgument), navArgument("date", DateArgument), navArgument("timeblockId", TimeblockIdArgument))
) {

    internal data class Params(val timesheetId: String, val date: LocalDate, val timeblockId: String) {
        override fun toString(): String {
            return "Params(timesheetId=$timesheetId, date=$date, timeblockId=$timeblockId)"
        }
    }

    /**
     * Throws IllegalArgumentException when the bundle is null or a string argument is absent.
     */
    override fun parseEntry(bundle: Bundle?): Params {
        val timesheetId = bundle?.getString("timesheetId") ?: throw IllegalArgumentException("Required value was null.")
        // getLong returns 0 for a missing key, so only a null bundle throws here; a bundle without
        // a date gives epoch day 0.
        val date = bundle?.getLong("date")?.let { LocalDate.ofEpochDay(it) } ?: throw IllegalArgumentException("Required value was null.")
        val timeblockId = bundle?.getString("timeblockId") ?: throw IllegalArgumentException("Required value was null.")
        return Params(
            timesheetId = timesheetId,
            date = date,
            timeblockId = timeblockId
        )
    }

    /**
     * Each argument object sets its NavType and marks it non-nullable, and they are passed to
     * navArgument in route order.
     */
    private object TimesheetIdArgument : Function1<NavArgumentBuilder, Unit> {
        override fun invoke(nav: NavArgumentBuilder) {
            nav.type = NavType.StringType
            nav.nullable = false
        }
    }

    private object DateArgument : Function1<NavArgumentBuilder, Unit> {
        override fun invoke(nav: NavArgumentBuilder) {
            nav.type = NavType.LongType
            nav.nullable = false
        }
    }

    private object TimeblockIdArgument : Function1<NavArgumentBuilder, Unit> {
        override fun invoke(nav: NavArgumentBuilder) {
            nav.type = NavType.StringType
            nav.nullable = false
        }
    }

}
