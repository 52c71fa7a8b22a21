/*
 * Serializable leave request body holding a description, date range, entitlement type id,
 * approvers and updated leave periods.
 */
package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

/**
 * Both dates are contextual, so the format must register a LocalDate serializer, and no field here
 * has a default value.
 */
@Serializable
data class UpsertLeaveRequestEntity(
    val description: String,
    @Contextual
    val startDate: LocalDate,
    @Contextual
    val endDate: LocalDate,
    val singleDayMilliseconds: Long?,
    val entitlementTypeId: String,
    val approvers: List<String>,
    val updatedLeavePeriods: List<LeavePeriodEntity>
)
