package com.obvedex.payroll.infrastructure.data.entity.leave

import app.leave.model.LeaveStatus
import app.serialization.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** One leave request of the employee's list (GET /v1/timeoff). */
@Serializable
data class LeaveEntity(
    val id: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    @Contextual
    val status: LeaveStatus,
    val leaveTypeName: String,
)
