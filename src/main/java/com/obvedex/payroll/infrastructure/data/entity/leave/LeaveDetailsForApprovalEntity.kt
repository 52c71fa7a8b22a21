package com.obvedex.payroll.infrastructure.data.entity.leave

import app.leave.model.LeaveStatus
import app.serialization.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One team member's leave request as its approver sees it (GET /v1/timeoff/approvals/{id}): the
 * request with the requester's balance of its leave type.
 */
@Serializable
data class LeaveDetailsForApprovalEntity(
    val id: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    @Contextual
    val status: LeaveStatus,
    val approvers: List<LeaveApproverEntity> = emptyList(),
    val description: String? = null,
    val entitlementType: LeaveDetailsEntity.EntitlementTypeEntity,
    val balanceMillis: Long,
    val submittedBy: LeaveDetailsEntity.PersonNameEntity,
    val leavePeriods: List<LeavePeriodEntity> = emptyList(),
)
