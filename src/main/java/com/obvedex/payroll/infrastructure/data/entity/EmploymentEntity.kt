/*
 * Holds one payee's employment record as a serializable value. Because both dates are marked
 * @Contextual, the Json instance's serializers module must provide a Date serializer, or encoding
 * fails.
 */
package com.obvedex.payroll.infrastructure.data.entity

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the input. payeeId, startDate and employeeId have no
 * default, so input that lacks them fails to decode.
 */
@Serializable
data class EmploymentEntity(
    val payeeId: Long,
    val startDate: @Contextual Date,
    val terminationDate: @Contextual Date?,
    val isTerminated: Boolean = false,
    val ordinaryEarningsRateTypeOfUnits: String? = null,
    val calendarId: String? = null,
    val employeeId: String,
    val authorisedToApproveLeave: Boolean = false,
    val authorisedToApproveTimesheets: Boolean = false
)
