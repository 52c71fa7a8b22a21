package app.timesheet3

import android.os.Bundle
import app.core.arg
import app.nav.ComposeDestination
import s5.NavType

object ApprovalRoute : ComposeDestination("timesheetDetails/{timesheetId}/approval", listOf(arg({ type = NavType.StringType; nullable = false }, "timesheetId"))) {
  // This returns Unit, because nothing is read from the bundle for this route.
  override fun parseEntry(bundle: Bundle?) {
  }
}
