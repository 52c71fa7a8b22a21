package com.obvedex.payroll.infrastructure.data.entity.leave

import kotlinx.serialization.Serializable

/**
 * One period of a leave request as sent to the server; the duration goes out in milliseconds.
 */
@Serializable
data class LeavePeriodEntity(
    val periodDescription: String,
    val calendarSequenceNumber: Int,
    val leaveDurationMillis: Long,
)
