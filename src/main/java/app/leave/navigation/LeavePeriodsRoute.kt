package app.leave.navigation

import android.os.Bundle
import app.nav.ComposeDestination

object LeavePeriodsRoute : ComposeDestination(route = "details/leave-periods", arguments = emptyList()) {
    /**
     * The route declares no arguments, so the bundle is ignored.
     */
    override fun parseEntry(args: Bundle?): Unit = Unit
}
