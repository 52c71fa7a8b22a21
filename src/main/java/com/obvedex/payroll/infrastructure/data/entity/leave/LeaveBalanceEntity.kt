package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

@Serializable
data class LeaveBalanceEntity(
    val id: String,
    val name: String,
    val currentBalance: Float?,
    val typeOfUnits: String?
)
