package app.leave2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.leave.LeaveFormatter
import app.leave.model.Leave
import app.ui.Panel
import app.ui.StatusText
import com.obvedex.payday.R

/**
 * Leave item details component for displaying individual leave information.
 * Shows leave dates, leave type name, and status badge in a clickable panel.
 *
 * A single-day leave shows one date; longer leave shows a start - end range (LeaveFormatter).
 *
 * @param leave The leave data to display
 * @param onClick Callback when leave item is clicked
 */
@Composable
fun LeaveDetails(
    leave: Leave,
    onClick: () -> Unit,
) {
    Panel(
        title = {
            val context = LocalContext.current
            val startDate = leave.startDate
            val endDate = leave.endDate

            val dates = LeaveFormatter.formatLeaveDateRange(context, startDate, endDate)
            Text(dates)
        },
        body = { Text(leave.leaveTypeName) },
        trailing = {
            val status = leave.status
            StatusText(stringResource(LeaveFormatter.leaveStatusLabelRes(status)), colorResource(LeaveFormatter.leaveStatusColorRes(status)))
        },
        onClick = onClick,
    )
}
