package app.leave2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.format.formatDate
import app.format.formatDateWithYear
import app.format.formatDayMonth
import app.format.monthOf
import app.leave.model.Leave
import app.leave.LeaveFormatter.leaveStatusColorRes as leaveStatusColor
import app.leave.LeaveFormatter.leaveStatusLabelRes as leaveStatusLabel
import app.ui.Panel
import app.ui.StatusText
import com.obvedex.payday.R

/**
 * Leave item details component for displaying individual leave information.
 * Shows leave dates, leave type name, and status badge in a clickable panel.
 *
 * A single-day leave shows one date; longer leave shows a start - end range.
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

            val dates = when {
                // Checks run from the narrowest case to the widest, and the first match wins.
                // Equal dates show one date and no range.
                startDate.isEqual(endDate) -> {
                    formatDate(startDate)
                }
                // With a matching month, the start is shortened with formatDayMonth and only the
                // end uses formatDate.
                startDate.monthOf() == endDate.monthOf() -> {
                    context.getString(
                        R.string.l_multi_day_format,
                        formatDayMonth(startDate),
                        formatDate(endDate)
                    )
                }
                // Within the same year, both ends use formatDate.
                startDate.year == endDate.year -> {
                    context.getString(
                        R.string.l_multi_day_format,
                        formatDate(startDate),
                        formatDate(endDate)
                    )
                }
                else -> {
                    // Leave that crosses a year shows the year on both ends, without a leading
                    // zero.
                    context.getString(
                        R.string.l_multi_day_format,
                        formatDateWithYear(startDate, includeLeadingZero = false),
                        formatDateWithYear(endDate, includeLeadingZero = false)
                    )
                }
            }
            Text(dates)
        },
        body = { Text(leave.leaveTypeName) },
        trailing = {
            val status = leave.status
            StatusText(stringResource(leaveStatusLabel(status)), colorResource(leaveStatusColor(status)))
        },
        onClick = onClick,
    )
}
