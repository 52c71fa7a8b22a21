package com.obvedex.payroll.infrastructure.data.entity.payslips

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Payslip
import app.serialization.DateSerializer

/**
 * JSON keys "id" and "totalPay" map to payslipId and totalPayments, so renaming these properties
 * keeps the wire names.
 */
@Serializable
data class PayslipEntity(
    @SerialName("id")
    override val payslipId: String,
    @Serializable(DateSerializer::class)
    override val startDate: Date?,
    @Serializable(DateSerializer::class)
    override val endDate: Date?,
    @Serializable(DateSerializer::class)
    override val payDate: Date?,
    @SerialName("totalPay")
    override val totalPayments: Double?,
) : Payslip
