/*
 * Builds a lazy-list item showing the timesheet's message in a horizontally padded card, falling
 * back to "--" when the message is null.
 */
package app.timesheet2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.model.TimesheetSummary
import leave.details.MessageCard

internal fun TimesheetNotesItem(
    timesheet: TimesheetSummary
): @Composable LazyItemScope.() -> Unit = {
    MessageCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        message = timesheet.message ?: "--"
    )
}
