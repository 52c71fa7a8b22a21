package app.leave4

import java.util.Date

/**
 * One payslip of the list. [description] is the payslip's id; any date or the amount may be missing.
 */
interface PayItem {
    val periodStart: Date?
    val periodEnd: Date?
    val description: String
    val amount: Double?
    val paymentDate: Date?
}
