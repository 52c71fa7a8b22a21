/*
 * Lays out the footer shown under a timesheet awaiting approval: a divider, a summary block chosen
 * by the timesheet's type, and a row with decline and approve buttons. The caller's two click
 * handlers go straight to the buttons, and the button labels come from ApprovalButtonLambdas.
 */
package timesheet.approval

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.domain.model.TimesheetSummary

import app.timesheet.ui.TimesheetDetails
import app.timesheet.ui.TimesheetTotalRow

import app.ui.PrimaryButton
import app.ui.SecondaryButton

@Composable
fun approvalBar(
    timesheet: TimesheetSummary,
    onApproveClick: () -> Unit,
    onDeclineClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding puts 24dp of space between the content above and the divider.
        Divider(modifier = Modifier.padding(top = 24.dp))

        Box(
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // WithIntervals gets a total row and WithDuration gets the details view; for any other
            // type the Box stays empty, yet its padding still takes 32dp of height (24dp top plus
            // 8dp bottom).
            when (timesheet) {
                is TimesheetSummary.WithIntervals -> TimesheetTotalRow(timesheet = timesheet)
                is TimesheetSummary.WithDuration -> TimesheetDetails(timesheet = timesheet)
                else -> Unit
            }
        }

        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons have weight 1f, so they split the row width equally. The 8dp end
            // padding here and the 8dp start padding on the approve button leave a 16dp gap
            // between them. alignByBaseline lines up the baselines of the two labels.
            SecondaryButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .alignByBaseline(),
                onClick = onDeclineClick,
                content = ApprovalButtonLambdas.declineButtonLambda
            )
            PrimaryButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
                    .alignByBaseline(),
                onClick = onApproveClick,
                content = ApprovalButtonLambdas.approveButtonLambda
            )
        }

        // Adds 16dp below the button row, on top of the row's own 4dp bottom padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
