package app.leave4

import java.util.Date

interface PayItem {
    val periodStart: Date
    val periodEnd: Date
    val description: String
    /**
     * Amount is the only nullable member; callers must handle it missing.
     */
    val amount: Double?
    val paymentDate: Date
}
