/*
 * Formats a pay item's payment date as month and year, giving an empty string when the date is
 * null.
 */
package app.payslip

import app.format.DateUtils2
import app.leave4.PayItem

object PayslipDateFormatter : (PayItem) -> String {
    override fun invoke(payslip: PayItem): String {
        return payslip.paymentDate?.let { DateUtils2.formatMonthYear(date = it) }.orEmpty()
    }
}
