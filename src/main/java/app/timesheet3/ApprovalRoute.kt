package app.timesheet3

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination

object ApprovalRoute : ComposeDestination<Unit>("timesheetDetails/{timesheetId}/approval", listOf(navArgument("timesheetId") { type = NavType.StringType; nullable = false; defaultValue = "" })) {
  // This returns Unit, because nothing is read from the bundle for this route (the screens read
  // the id from the host state; the argument's default lets the route start the graph).
  override fun parseEntry(bundle: Bundle?) {
  }
}
