/*
 * Declares the argument-free "details" destination; parsing any bundle, null included, yields
 * Unit.
 */
package app.leave.navigation

import android.os.Bundle
import app.nav.ComposeDestination

object DetailsRoute : ComposeDestination<Unit>(route = "details", arguments = emptyList()) {
    override fun parseEntry(bundle: Bundle?): Unit = Unit
}
