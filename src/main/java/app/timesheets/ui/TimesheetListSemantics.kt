/*
 * Sets the test tag "list" on the timesheet list's semantics so UI tests can find it.
 */
package app.timesheets.ui

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TimesheetListSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(compose: SemanticsPropertyReceiver) {
        compose.testTag = "list"
    }
}
