/*
 * Declares the argument-free root timesheetDetails destination; parseEntry ignores the bundle and
 * returns Unit.
 */
package app.timesheet3

import android.os.Bundle
import app.nav.ComposeDestination

internal object TimesheetDetailsKey2 : ComposeDestination<Unit>(
    route = "timesheetDetails",
    arguments = emptyList()
) {

    override fun parseEntry(bundle: Bundle?) {
    }

}
