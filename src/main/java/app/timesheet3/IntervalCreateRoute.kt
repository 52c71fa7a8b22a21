package app.timesheet3

import android.os.Bundle
import app.core.arg
import app.nav.ComposeDestination
import s5.NavType
import java.util.Date

object IntervalCreateRoute : ComposeDestination("timesheetDetails/{timesheetId}/days/{date}/intervals/create", listOf(arg({ type = NavType.StringType; nullable = false }, "timesheetId"), arg({ type = NavType.LongType; nullable = false }, "date"))) {
    override fun parseEntry(bundle: Bundle?): Params {
        val timesheetId = requireNotNull(bundle?.getString("timesheetId"))
        // Bundle.getLong returns 0 for a missing key, never null. So requireNotNull only fails
        // when the bundle itself is null.
        val date = requireNotNull(bundle?.getLong("date")).let { Date(it) }
        return Params(timesheetId, date)
    }

    data class Params(val timesheetId: String, val date: Date)
}
