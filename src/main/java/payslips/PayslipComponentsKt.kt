/*
 * Renders a payslip as a clickable panel with a date-range title, formatted amount and trailing
 * paid-on status.
 */
package payslips

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import app.ui.Panel
import app.ui.showStatus
import app.format.DateUtils2.formatDayMonthNullable
import app.leave4.PayItem
import java.text.DecimalFormat
import java.util.Date

/**
 * Amounts get at least two decimals in the default locale, e.g. 1234.5 becomes 1,234.50 in US
 * English.
 */
@Composable
fun PayslipItem(
    payslip: PayItem,
    onClick: () -> Unit
) = Panel(
    onClick = onClick,
    title = {
        val endText = formatDayMonthNullable(payslip.periodEnd)
        val startText = formatDayMonthNullable(payslip.periodStart)
        Text(StringBuilder().append(endText).apply {
            // Equal formatted dates show once; differing ones read end first, then a dash and the
            // start.
            if (endText != startText) {
                append(" - $startText")
            }
        }.toString())
    },
    body = {
        val amountText = payslip.amount?.let { amount ->
            DecimalFormat().apply { minimumFractionDigits = 2 }.format(amount)
        }
        Text(amountText ?: "")
    },
    trailing = { paidOnLabel(payslip.paymentDate) }
)

@Composable
fun paidOnLabel(dateValue: Date?) {
    val dateString = formatDayMonthNullable(dateValue)
    // A missing payment date leaves the date slot in the paid-on string empty.
    showStatus(stringResource(R.string.ps_paid_on, dateString ?: ""), colorResource(R.color.brightsTurquoiseLight))
}
