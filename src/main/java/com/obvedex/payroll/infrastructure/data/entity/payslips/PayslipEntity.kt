/*
 * Makes a serialized payslip record usable through the PayItem interface. The id is read from the
 * "id" key and the total from the "totalPay" key, and all three dates go through DateSerializer.
 */
package com.obvedex.payroll.infrastructure.data.entity.payslips

import app.leave4.PayItem
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.DateSerializer

@Serializable
data class PayslipEntity(
    @SerialName("id")
    val payslipId: String,
    @Serializable(DateSerializer::class)
    val startDate: Date?,
    @Serializable(DateSerializer::class)
    val endDate: Date?,
    @Serializable(DateSerializer::class)
    val payDate: Date?,
    @SerialName("totalPay")
    val totalPayments: Double?,
) : PayItem {
    /**
     * The payslip id stands in as the description. The other overrides return the nullable fields
     * unchanged, so a missing date or total stays null.
     */
    override val description: String get() = payslipId
    override val periodStart: Date? get() = startDate
    override val periodEnd: Date? get() = endDate
    override val amount: Double? get() = totalPayments
    override val paymentDate: Date? get() = payDate
}
