package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination

object DeclineRoute : ComposeDestination<Unit>(
    route = "timesheetDetails/{timesheetId}/decline",
    arguments = listOf(
        navArgument(name = "timesheetId") {
            type = NavType.StringType
            nullable = false
            defaultValue = ""
        },
    ),
) {
    // Yields no params. Screens here read timesheetId from hostState instead.
    override fun parseEntry(bundle: Bundle?) {}
}
