/*
 * Declares the note-creation route, with a string timesheet id and a long date, and builds typed
 * Params from the destination's bundle.
 */
package app.timesheet3

import android.os.Bundle
import app.nav.ComposeDestination
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.util.Date

object NoteCreateRoute : ComposeDestination<NoteCreateRoute.Params>("timesheetDetails/{timesheetId}/days/{date}/note/create", listOf(navArgument("timesheetId") { type = NavType.StringType; nullable = false }, navArgument("date") { type = NavType.LongType; nullable = false })) {
    override fun parseEntry(bundle: Bundle?): Params {
        // Throws IllegalArgumentException when the bundle is null or has no id.
        val timesheetId = requireNotNull(bundle?.getString("timesheetId"))
        // AddNote writes milliseconds here, so Date gets back the same instant. A missing key
        // reads as 0, because getLong never returns null.
        val date = requireNotNull(bundle?.getLong("date")).let { Date(it) }
        return Params(timesheetId, date)
    }

    data class Params(val timesheetId: String, val date: Date)
}
