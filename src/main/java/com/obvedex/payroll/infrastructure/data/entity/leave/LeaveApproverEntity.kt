package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

@Serializable
data class LeaveApproverEntity(
    val id: String,
    val givenName: String,
    val familyName: String,
    val isSelfApprover: Boolean
)
