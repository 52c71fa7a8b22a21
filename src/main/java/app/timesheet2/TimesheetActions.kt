/*
 * Renders the footer of a timesheet summary: a divider, a totals block chosen by summary kind,
 * then action buttons picked by approval status. Draft timesheets get submit and delete, while
 * declined or requested ones get edit. Each button only forwards its click to the matching
 * callback.
 */
package app.timesheet2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetSummary
import app.timesheet.ui.TimesheetDetails
import app.timesheet.ui.TimesheetTotalRow
import app.ui.PrimaryButton
import app.ui.TextButton

@Composable
fun TimesheetActions(
    timesheet: TimesheetSummary,
    onSubmitClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Divider(modifier = Modifier.padding(top = 26.dp))
        Box(modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)) {
            // A WithIntervals summary gets the total row and a WithDuration summary gets the
            // details block; any other subtype leaves the padded box empty.
            when (timesheet) {
                is TimesheetSummary.WithIntervals -> TimesheetTotalRow(timesheet)
                is TimesheetSummary.WithDuration -> TimesheetDetails(timesheet)
                else -> {}
            }
        }
        // Submit and delete share the Draft check but sit in separate blocks so submit is always
        // laid out above delete.
        if (timesheet.status is ApprovalStatus.Draft) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = onSubmitClick,
                content = TimesheetPreviews.submitButton
            )
        }
        if (timesheet.status is ApprovalStatus.Draft) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = onDeleteClick,
                content = TimesheetPreviews.deleteButton
            )
        }
        // Edit appears only for Declined or Requested; a status outside Draft, Declined and
        // Requested shows no buttons, leaving just totals and the spacer.
        if (timesheet.status is ApprovalStatus.Declined || timesheet.status is ApprovalStatus.Requested) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                content = TimesheetPreviews.editButton,
                onClick = onEditClick
            )
        }
        // The bottom gap is kept even when no button is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
