package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

@Serializable
data class DeclineLeaveRequestEntity(
    val decisionReason: String?
)
