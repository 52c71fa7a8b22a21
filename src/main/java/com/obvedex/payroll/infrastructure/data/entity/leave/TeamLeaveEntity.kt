/*
 * Carries one team member's leave entry through kotlinx serialization: its date range, status,
 * leave type name and optional employee, adjustment and approval details.
 */
package com.obvedex.payroll.infrastructure.data.entity.leave

import com.obvedex.payroll.infrastructure.data.entity.EmployeeEntity
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.leave.model.LeaveStatus
import app.serialization.LocalDateSerializer
import java.time.LocalDate

/**
 * Nullable fields default to null, so decoding works when their keys are absent; status decoding
 * needs a contextual LeaveStatus serializer registered on the format.
 */
@Serializable
data class TeamLeaveEntity(
    val id: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    @Contextual
    val status: LeaveStatus,
    val leaveTypeName: String,
    val employee: EmployeeEntity? = null,
    val entitlementAdjustmentId: Int? = null,
    val approvedBy: String? = null,
    val submittedBy: String? = null,
)
