/*
 * Declares the argument-free leave-periods destination below details; parseEntry ignores its
 * bundle and returns Unit.
 */
package app.leave.navigation

import android.os.Bundle
import app.nav.ComposeDestination

object LeavePeriodsRoute : ComposeDestination<Unit>(route = "details/leave-periods", arguments = emptyList()) {
    override fun parseEntry(bundle: Bundle?): Unit = Unit
}
