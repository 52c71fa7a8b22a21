package com.obvedex.payroll.infrastructure.data.entity.leave

import app.leave.model.LeaveStatus
import app.serialization.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One leave request in full (GET /v1/timeoff/{id}, and the answer of create, update, approve and
 * decline): its type, approvers, submitter and the periods the server worked out.
 */
@Serializable
data class LeaveDetailsEntity(
    val id: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    @Contextual
    val status: LeaveStatus,
    val approvers: List<LeaveApproverEntity> = emptyList(),
    val description: String? = null,
    val entitlementType: EntitlementTypeEntity,
    val submittedBy: PersonNameEntity,
    val decisionReason: String? = null,
    val leavePeriods: List<LeavePeriodEntity> = emptyList(),
) {
    @Serializable
    data class EntitlementTypeEntity(val id: String, val name: String)

    @Serializable
    data class PersonNameEntity(val givenName: String, val familyName: String)
}
