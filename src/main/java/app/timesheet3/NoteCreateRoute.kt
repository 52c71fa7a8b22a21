package app.timesheet3

import android.os.Bundle
import app.core.arg
import app.nav.ComposeDestination
import s5.NavType
import java.util.Date

object NoteCreateRoute : ComposeDestination("timesheetDetails/{timesheetId}/days/{date}/note/create", listOf(arg({ type = NavType.StringType; nullable = false }, "timesheetId"), arg({ type = NavType.LongType; nullable = false }, "date"))) {
    override fun parseEntry(bundle: Bundle?): Params {
        val timesheetId = requireNotNull(bundle?.getString("timesheetId"))
        // A missing date key yields 0, the epoch, rather than an error. Only a null bundle fails
        // requireNotNull.
        val date = requireNotNull(bundle?.getLong("date")).let { Date(it) }
        return Params(timesheetId, date)
    }

    data class Params(val timesheetId: String, val date: Date)
}
