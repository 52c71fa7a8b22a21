package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

@Serializable
data class ApproveLeaveRequestEntity(
    val updatedLeavePeriods: List<LeavePeriodEntity>?
)
